/*
 * Starts the server once for all tests. The tests then check that the naming service answers over
 * the ORB class the programs expect. They also check that the media server has registered, reached
 * its database, opened its file port and shown its window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import rowc.MediaStore;
import rowc.Registration;
import rowc.RegistrationHelper;

public class ServerTest {

    @BeforeClass
    public static void start() throws Exception {
        Rowc.startServer();
    }

    @Test
    public void namingServiceAnswersTheProgramsOrb() throws Exception {
        assertTrue(Rowc.orb instanceof com.veltania.CORBA.ORB);
        assertFalse(Rowc.naming._non_existent());
    }

    @Test
    public void mediaServerBindsNamesConnectsAndShowsItsWindow() throws Exception {
        MediaStore store = Rowc.mediaStore();
        Registration registration = RegistrationHelper.narrow(Rowc.naming.resolve_str("Registration"));
        assertEquals(registration.getServerHostName(), java.net.InetAddress.getLocalHost().getHostName());
        assertTrue(Server.connectedToDB);
        store.getArchiveLocations();
        // Connecting and closing at once is enough to fail the test if nothing listens on that
        // port on this host.
        new Socket("localhost", FileServer.FILE_SERVER_PORT).close();

        JFrame window = (JFrame) Rowc.frame("Media Server");
        // Walks the labels by index until find returns null; any label reading the startup error
        // text fails the test.
        for (int i = 0; Rowc.find(window, JLabel.class, i) != null; i++)
            assertFalse("Error during startup.".equals(Rowc.find(window, JLabel.class, i).getText()));
    }
}
