import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import rowc.MediaArchiveCallback;
import rowc.MediaStore;
import rowc.MediaStorePackage.ClipsHolder;
import rowc.MediaStoreHelper;
import rowc.VideoClip;

/**
 * Starts the naming service and the programs once for all tests, as the README starts them, in
 * the tests' working folder with the shipped settings, and gives the tests a client ORB of their
 * own so that their calls go over the wire.
 */
public class Rowc {

    static ORB orb;
    static POA poa;
    static NamingContextExt naming;
    static Properties props = new Properties();
    static File clip;
    static Process nameServer;
    private static boolean processorStarted;
    private static boolean controllerStarted;

    /**
     * The naming service on a free port, the Media Server, and the client ORB.
     */
    static synchronized void startServer() throws Exception {
        // Every test class calls this; only the first call starts anything.
        if (orb != null)
            return;
        // basedir, when set, points at the project folder holding the shipped settings; otherwise
        // two folders up.
        File base = new File(System.getProperty("basedir", "../.."));
        // Removes the files and database of an earlier run so the archive starts empty; deleteAll
        // goes one level deep only.
        deleteAll(new File("video"));
        for (String db : new String[] { "rowc.mv.db", "rowc.trace.db", "_nsdb_root" })
            new File(db).delete();
        copy(new File(base, "media.sql"), "media.sql");
        copy(new File(base, "database.conf"), "database.conf");
        clip = copy(new File(base, "src/test/resources/clip.mov"), "clip.mov");
        int port;
        // Port 0 makes the system choose a free port; the socket is closed again so the name
        // server can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Appended after the shipped settings, so this NameService entry overrides any earlier one
        // when Properties.load reads the file.
        String conf = new String(Files.readAllBytes(new File(base, "project.conf").toPath()))
                + "\nORBInitRef.NameService=corbaloc::localhost:" + port + "/NameService\n";
        Files.write(new File("project.conf").toPath(), conf.getBytes());

        // The name server runs in its own process with the tests' class path.
        nameServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Dorg.omg.CORBA.ORBClass=org.jacorb.orb.ORB",
                "-Dorg.omg.CORBA.ORBSingletonClass=org.jacorb.orb.ORBSingleton",
                "-DOAPort=" + port, "org.jacorb.naming.NameServer").inheritIO().start();
        // The shutdown hook keeps the name server from outliving the tests.
        Runtime.getRuntime().addShutdownHook(new Thread(nameServer::destroy));

        try (FileInputStream in = new FileInputStream("project.conf")) {
            props.load(in);
        }
        // Set after loading, so these ORB classes override any in project.conf.
        props.setProperty("org.omg.CORBA.ORBClass", "com.veltania.CORBA.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "com.veltania.CORBA.ORBSingleton");
        orb = ORB.init(new String[0], props);
        poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        // The name server needs time to start, so resolving it is retried.
        naming = waitFor(() -> NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService")));

        // A daemon thread keeps Server.main from holding the JVM open; the Registration name
        // appearing shows the server is up.
        Thread server = new Thread(() -> Server.main(new String[0]));
        server.setDaemon(true);
        server.start();
        waitFor(() -> naming.resolve_str("Registration"));
    }

    /**
     * A Cam Processor for location LAB showing the camera.
     */
    static synchronized void startProcessor() throws Exception {
        startServer();
        // The flag keeps CamProcessor.main from running twice, while the waits still run on every
        // call.
        if (!processorStarted)
            CamProcessor.main(new String[] { "-loc", "lab" });
        processorStarted = true;
        waitFor(() -> naming.resolve_str("CamManager_LAB"));
        // waitFor treats null as not ready, so this waits until the processor has a data source.
        waitFor(() -> CamProcessor.dataSource);
    }

    /**
     * A Cam Controller, once a Cam Processor runs.
     */
    static synchronized Frame startController() throws Exception {
        startProcessor();
        if (!controllerStarted)
            new CamController(new String[0]);
        controllerStarted = true;
        return frame("Cam Controller");
    }

    /**
     * Polls what every few tenths of a second until it gives a value other than null and false,
     * for at most 30 seconds.
     */
    static <T> T waitFor(Callable<T> what) throws Exception {
        // The last exception becomes the cause of the timeout error.
        Exception last = null;
        // 150 tries with a 200 ms pause each come to 30 seconds, plus the time the calls
        // themselves take.
        for (int i = 0; i < 150; i++) {
            try {
                T value = what.call();
                // Boolean.FALSE counts as not ready, so a condition can be polled; an exception
                // counts as not ready too.
                if (value != null && !Boolean.FALSE.equals(value))
                    return value;
            } catch (Exception e) {
                last = e;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("timed out", last);
    }

    static Frame frame(String title) throws Exception {
        return waitFor(() -> {
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && title.equals(f.getTitle()))
                    return f;
            return null;
        });
    }

    /**
     * The index-th component of the given type in the tree under c, or null.
     */
    static <T> T find(Container c, Class<T> type, int index) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        collect(c, type, found);
        // Index counts in depth-first order, a component before its children; past the end the
        // result is null.
        return index < found.size() ? found.get(index) : null;
    }

    private static <T> void collect(Container c, Class<T> type, java.util.List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                collect((Container) child, type, found);
        }
    }

    /**
     * Waits for an option pane dialog, closes it and returns its message.
     */
    static String dialogMessage() throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find((JDialog) w, JOptionPane.class, 0);
                    if (pane != null) {
                        // Disposing closes the modal dialog, so the click that opened it can
                        // return.
                        w.dispose();
                        // The message is an Object, so String.valueOf gives its text.
                        return String.valueOf(pane.getMessage());
                    }
                }
            }
            return null;
        });
    }

    /**
     * Whether an RTP packet reaches the UDP port within 20 seconds.
     */
    static boolean receivesPacket(int port) throws Exception {
        // Binds the port from the stream URL; one packet is enough.
        try (DatagramSocket socket = new DatagramSocket(port)) {
            socket.setSoTimeout(20000);
            DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
            socket.receive(packet);
            // RTP version 2 in the first two bits
            return (packet.getData()[0] & 0xc0) == 0x80;
        }
    }

    static MediaStore mediaStore() throws Exception {
        return MediaStoreHelper.narrow(naming.resolve_str("MediaStore"));
    }

    /**
     * Uploads the test clip to the FileServer for a location, as a Cam Processor does after
     * recording, and waits until the FileServer has saved it.
     */
    static void upload(String location) throws Exception {
        try (Socket socket = new Socket("localhost", FileServer.FILE_SERVER_PORT);
             OutputStream out = socket.getOutputStream()) {
            // The FileServer reads the location up to the newline, then the file until the socket
            // closes.
            out.write((location + "\n").getBytes());
            out.write(Files.readAllBytes(clip.toPath()));
        }
        // The FileServer has saved the upload once the file reaches the clip's full length.
        waitFor(() -> new File("video/" + location + ".mov").length() == clip.length());
    }

    /**
     * Uploads the test clip and stores it under name through the MediaStore, as a Cam Controller
     * does when a recording arrives, and waits until the archive lists it.
     */
    static VideoClip store(String location, String name) throws Exception {
        upload(location);
        // Length 2 and the current time stand for a two-second recording; the size is the test
        // clip's.
        VideoClip stored = new VideoClip(location, name, (int) clip.length(), 2, System.currentTimeMillis());
        MediaStore store = mediaStore();
        store.storeVideo(stored);
        // storeVideo can return before the row exists, so wait until the archive lists it.
        waitFor(() -> {
            ClipsHolder clips = new ClipsHolder();
            store.getAllVideoDetails(location, clips);
            return clips.value.length > 0;
        });
        return stored;
    }

    /**
     * Adds a media archive listener and waits until the MediaStore holds it, since the call is
     * oneway.
     */
    static void listen(String id, MediaArchiveCallback callback) throws Exception {
        mediaStore().addMediaArchiveListener(id, callback);
        // Reflection reads the private listener map, since no remote call shows it.
        Field listeners = MediaStoreImpl.class.getDeclaredField("mediaListeners");
        listeners.setAccessible(true);
        waitFor(() -> ((Map) listeners.get(Server.mediaStore)).containsKey(id));
    }

    private static File copy(File from, String to) throws Exception {
        File target = new File(to);
        Files.copy(from.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target;
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder does not exist yet.
        if (files != null)
            for (File f : files)
                f.delete();
    }
}
