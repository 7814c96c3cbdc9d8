/*
 * Tests the Registration object of the in-process Media Server. Adding or removing a webcam must
 * reach both a Cam Controller callback held over CORBA and WebCamListeners on the server side. A
 * controller whose ORB has gone must not keep others from hearing, and an empty registry lists one
 * empty location. Each test takes back what it registered.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

import rowc.CamControllerCallbackPOA;
import rowc.Registration;
import rowc.RegistrationHelper;
import rowc.event.WebCamEvent;
import rowc.event.WebCamListener;

public class RegistrationTest {

    static Registration registration;

    @BeforeClass
    public static void start() throws Exception {
        Rowc.startServer();
        registration = RegistrationHelper.narrow(Rowc.naming.resolve_str("Registration"));
    }

    static class ControllerCallback extends CamControllerCallbackPOA {
        final BlockingQueue<String> added = new LinkedBlockingQueue<String>();
        final BlockingQueue<String> removed = new LinkedBlockingQueue<String>();

        public void addWebCam(String location) {
            added.add(location);
        }

        public void removeWebCam(String location) {
            removed.add(location);
        }
    }

    @Test
    public void controllersAndTheServerHearOfAddedAndRemovedWebCams() throws Exception {
        ControllerCallback callback = new ControllerCallback();
        BlockingQueue<String> serverList = new LinkedBlockingQueue<String>();
        // The listener is attached to the server's object directly; + and - mark adds and removes
        // in one queue so both the kind and order of events can be checked.
        Server.registrationObj.addWebCamListener(new WebCamListener() {
            public void addWebCam(WebCamEvent e) {
                serverList.add("+" + e.getLocation());
            }

            public void removeWebCam(WebCamEvent e) {
                serverList.add("-" + e.getLocation());
            }
        });
        registration.addCamController("registration-test", callback._this(Rowc.orb));
        // Waits until the server's map holds the controller, so the webcam added next is announced
        // to it.
        Rowc.waitFor(() -> Server.registrationObj.camControllers.containsKey("registration-test"));
        try {
            registration.addWebCam("ROOM");
            assertEquals("ROOM", callback.added.poll(20, TimeUnit.SECONDS));
            assertEquals("+ROOM", serverList.poll(20, TimeUnit.SECONDS));
            assertTrue(Arrays.asList(registration.getLocations()).contains("ROOM"));

            registration.removeWebCam("ROOM");
            assertEquals("ROOM", callback.removed.poll(20, TimeUnit.SECONDS));
            assertEquals("-ROOM", serverList.poll(20, TimeUnit.SECONDS));
            assertFalse(Arrays.asList(registration.getLocations()).contains("ROOM"));
        } finally {
            registration.removeCamController("registration-test");
        }
    }

    @Test
    public void aControllerThatIsGoneKeepsNoOneElseFromHearingOfWebCams() throws Exception {
        // A second ORB with the same settings hosts this controller's callback; destroying it
        // leaves the server holding a reference that no longer answers.
        ORB gone = ORB.init(new String[0], Rowc.props);
        POAHelper.narrow(gone.resolve_initial_references("RootPOA")).the_POAManager().activate();
        registration.addCamController("gone", new ControllerCallback()._this(gone));
        Rowc.waitFor(() -> Server.registrationObj.camControllers.containsKey("gone"));
        gone.destroy();
        BlockingQueue<String> serverList = new LinkedBlockingQueue<String>();
        Server.registrationObj.addWebCamListener(new WebCamListener() {
            public void addWebCam(WebCamEvent e) {
                serverList.add(e.getLocation());
            }

            public void removeWebCam(WebCamEvent e) {
            }
        });
        try {
            registration.addWebCam("AFTER");
            // The server-side listener must still hear of AFTER within 30 seconds.
            assertEquals("AFTER", serverList.poll(30, TimeUnit.SECONDS));
        } finally {
            // Each removal is waited for, so later tests see neither gone nor AFTER.
            registration.removeCamController("gone");
            Rowc.waitFor(() -> !Server.registrationObj.camControllers.containsKey("gone"));
            registration.removeWebCam("AFTER");
            Rowc.waitFor(() -> !Arrays.asList(registration.getLocations()).contains("AFTER"));
        }
    }

    @Test
    public void noWebCamIsListedAsOneEmptyLocation() {
        // A RegistrationImpl built directly, with no webcam added, returns an array holding one
        // empty string rather than an empty array.
        assertArrayEquals(new String[] { "" }, new RegistrationImpl().getLocations());
    }
}
