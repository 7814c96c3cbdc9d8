import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;

import rowc.MediaStore;
import rowc.Registration;

/**
 * Static fields are shared between main, initCorba and shutDown, so initCorba must run before the
 * constructor and before shutDown.
 */
public class Server extends JFrame {

    private final int DEFAULT_WINDOW_WIDTH = 350;

    private final int DEFAULT_WINDOW_HEIGHT = 500;

    /**
     * The same one-element names bind in initCorba and unbind in shutDown.
     */
    private static NameComponent[] mediaStoreName = new NameComponent[1];

    private static NameComponent[] registrationName = new NameComponent[1];

    private static NamingContext ncRef;

    private static ORB orb;

    // Implementation of the MediaStore interface
    public static MediaStoreImpl mediaStore;

    public static RegistrationImpl registrationObj;

    public static Connection connection;

    public static boolean connectedToDB = false;

    /**
     * Collects non-fatal startup failures so that main can show "Error during startup." instead of
     * exiting.
     */
    private static boolean startupError = false;

    private final String DBPROP_FILE = "database.conf";

    private static final String PROPERTY_FILE = "project.conf";

    private MediaServerPanel serverPanel;

    /**
     * Creates a new Server object. Connects to the database, starts the
     * file server and sets up the graphical user interface.
     *  
     */
    public Server() {
	super();

	// Connect to database
	this.DBConnect();

	// Start up fileServer
	startFileServer();

	// Set up interface
	serverPanel = new MediaServerPanel();
	Container contentPane = this.getContentPane();
	contentPane.setLayout(new BorderLayout());
	this.setSize(new Dimension(DEFAULT_WINDOW_WIDTH, DEFAULT_WINDOW_HEIGHT));
	this.setTitle("Media Server");
	contentPane.add(serverPanel, BorderLayout.CENTER);

	this.show();

    }

    /**
     * Connects to the database by retrieving the connection properties from the
     * property file for the database.
     *  
     */
    private void DBConnect() {

	// If the file cannot be read, props stays empty. The URL then ends in "null" and the
	// connection attempt fails below.
	Properties props = new Properties();

	try {
	    FileInputStream propFile = new FileInputStream(DBPROP_FILE);
	    props.load(propFile);
	    propFile.close();
	} catch (FileNotFoundException f) {
	    System.err.println("Unable to open file " + DBPROP_FILE + ".");
	    showError("Unable to open file " + DBPROP_FILE + ".");
	    f.printStackTrace();
	} catch (IOException e) {
	    System.err.println("Unable to read from " + DBPROP_FILE + " file.");
	    showError("Unable to read from " + DBPROP_FILE + " file.");
	    e.printStackTrace();
	}

	try {
	    // Loading the class registers the driver with DriverManager before getConnection.
	    Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");

	    String url = "jdbc:microsoft:sqlserver://";
	    url += props.getProperty("hostname");

	    System.out.println("Connecting to database...");
	    connection = DriverManager.getConnection(url,
						     props.getProperty("username"),
						     props.getProperty("password"));
    	    // Set only after a successful connect; shutDown closes the connection only when this
    	    // is true.
    	    connectedToDB = true;
	} catch (Exception e) {
	    e.printStackTrace();
	    startupError = true;
	}
    }

    private static void initCorba(String[] args) {

	// Get CORBA properties
	Properties orbProps = System.getProperties();
	// These edit the JVM-wide system properties before ORB.init. Entries in project.conf, loaded
	// next, override them.
	orbProps.setProperty("org.omg.CORBA.ORBClass", "com.veltania.CORBA.ORB");
	orbProps.setProperty("org.omg.CORBA.ORBSingletonClass", "com.veltania.CORBA.ORBSingleton");

	try {
	    FileInputStream propFile = new FileInputStream(PROPERTY_FILE);
	    orbProps.load(propFile);
	    propFile.close();
	} catch (FileNotFoundException e) {
	    System.out.println("Could not file file: " + PROPERTY_FILE);
	    e.printStackTrace();
	    startupError = true;
	} catch (IOException e) {
	    System.out.println("Could not load properties from " + PROPERTY_FILE);
	    e.printStackTrace();
	    startupError = true;
	}

	// Create the ORB object
	orb = ORB.init(args, orbProps);

	try {

	    // Get the root POA
	    POA rootPOA = (POA) orb.resolve_initial_references("RootPOA");

	    // Create policies
	    Policy[] policies = { rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
		    rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)};

	    POA persPOA = rootPOA.create_POA("blahh", rootPOA.the_POAManager(),
						      policies);

	    // persPOA shares the root POA's manager, so this activation also enables request dispatch
	    // for the root POA.
	    persPOA.the_POAManager().activate();

	    // Creates a Servant object to handle object manipulation requests
	    mediaStore = new MediaStoreImpl();

	    // Register the MediaStore servant with the ORB and returns a
	    // reference to the MediaStore Object
	    MediaStore ref = mediaStore._this(orb);

	    registrationObj = new RegistrationImpl();
	    Registration regRef = registrationObj._this(orb);

	    // Obtains a reference to the Naming Service
	    ncRef = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));

	    // Binds reference to the Name Service so other programs can access
	    mediaStoreName[0] = new NameComponent("MediaStore", "");
	    // rebind replaces an existing binding, so a restart overwrites a stale reference instead
	    // of failing.
	    ncRef.rebind(mediaStoreName, ref);

	    // Binds reference to the Name Service so other programs can access
	    registrationName[0] = new NameComponent("Registration", "");
	    ncRef.rebind(registrationName, regRef);

	} catch (TRANSIENT te) {
	    // TRANSIENT here means the Naming Service is unreachable. No client could find the
	    // servants, so the server exits.
	    JOptionPane.showMessageDialog(null, "Unable to locate Naming Service.\n"
		    + "Make sure Naming Service is running.", "Media Server Error",
		    JOptionPane.ERROR_MESSAGE);
	    te.printStackTrace();
	    System.exit(0);

	} catch (Exception e) {
	    e.printStackTrace();
	    startupError = true;
	}
    }

    /**
     * Starts up the fileServer thread to listen for incoming file uploads
     *  
     */
    private void startFileServer() {
	try {
	    // The FileServer reference is not kept; only a constructor failure is recorded.
	    new FileServer();

	} catch (Exception e) {
	    e.printStackTrace();
	    startupError = true;
	}

    }

    /**
     * Displays an error messages to the Server user
     *  
     */
    public void showError(String message) {
	JOptionPane
		.showMessageDialog(this, message, "Media Server Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * The database and naming cleanup each have their own try, so a failure in one still lets the
     * other run. The cast assumes the ORB class set in initCorba.
     */
    public static void shutDown() {
	try {
	    if (connectedToDB) {
		connection.close();
	    }

	} catch (SQLException d) {
	    System.err.println("Unable to disconnect from database.");
	    d.printStackTrace();
	} catch (Exception ee) {
	    System.err.println("Error closing database connection.");
            System.err.println(ee);
	}

	try {
	    ncRef.unbind(mediaStoreName);
            ncRef.unbind(registrationName);
	} catch (Exception e) {
	    e.printStackTrace();
	}

        ((com.veltania.CORBA.ORB) orb).destroy();
    }

    public static void main(String[] args) {

	// Must precede the constructor, which relies on mediaStore and registrationObj via the panel
	// and adds its own startup errors.
	initCorba(args);

	// Set up graphical interface
	Server server = new Server();

	server.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent event) {
		Server.shutDown();
		System.exit(0);
	    }
	});

	
	if (startupError)
	    server.serverPanel.setInfo("Error during startup.");
	else
	    server.serverPanel.setInfo("");

	// At this point all initialization is completed, now wait for
	// incoming requests from cameras/client
	System.out.println("Server is ready.");

	// Blocks the main thread serving CORBA requests; the window is driven by the AWT event thread.
	orb.run();

    }

}
