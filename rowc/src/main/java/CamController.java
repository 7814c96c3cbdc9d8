/*
 * Starts a viewer window that first connects to the CORBA side and then shows a VideoViewer panel.
 * The constructor calls initCorba, which loads project.conf from the working directory or else
 * from the classpath, starts the ORB, and looks up the MediaStore and Registration objects in the
 * naming service, storing them in static fields. Next it records the local host name and lays out
 * the frame. main builds the frame and adds a close handler that stops the viewer before the
 * process exits.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAOperations;

import rowc.MediaStore;
import rowc.MediaStoreHelper;
import rowc.Registration;
import rowc.RegistrationHelper;

public class CamController extends JFrame
{
	public JPanel videoViewer;
	/**
	 * Stays empty if the local host lookup fails.
	 */
	public static String hostName="";
	public static ORB orb;
	
	//Corba References
	public static MediaStore mediaStore;
	public static Registration regObject;
	public static NamingContext nc;
	
	/**
	 * Set true only after both remote objects are resolved and the callback POA is active, so any
	 * failure in the lookup block leaves it false.
	 */
	public static boolean connectedToServer=false;
	private final String PROPERTY_FILE = "project.conf";

	public CamController(String[] args)
	{
		System.out.println("initializing...");
		// Runs before the window exists: if the naming service is unreachable the process exits
		// here, and any other failure shows a dialog and construction continues with null
		// references.
		initCorba(args);
	
		//Get the host name
		try
		{
		    InetAddress inetAddress = InetAddress.getLocalHost();
		    hostName = inetAddress.getHostName();
		    System.out.println("InetAddress = "+inetAddress);
		}
		catch(UnknownHostException uhe)
		{
		    //host not found
		    uhe.printStackTrace();
		}

		videoViewer = new VideoViewer();
		JPanel contentPane = (JPanel)this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		this.setSize(new Dimension(580,580));
		this.setTitle("Cam Controller");
		
		contentPane.add(videoViewer, BorderLayout.CENTER);
		this.show();
	}
	
	private void initCorba(String[] args)
	{
		System.out.println("Initializing CORBA... ");
		try
		{
			// Loading into the system properties makes project.conf entries visible JVM-wide
			// through System.getProperty.
			Properties props = System.getProperties();
			// load the ORB settings from the working directory, else from the classpath
			try
			{
				FileInputStream propsFile = new FileInputStream(PROPERTY_FILE);
				props.load(propsFile);
				propsFile.close();
			}
			catch (FileNotFoundException e)
			{
				InputStream propsStream = getClass().getClassLoader().getResource(PROPERTY_FILE).openStream();
				props.load(propsStream);
				propsStream.close();
			}
			// These are set after the file is loaded, so they override any ORB class entries in
			// project.conf.
			props.setProperty("org.omg.CORBA.ORBClass",             "com.veltania.CORBA.ORB");
			props.setProperty("org.omg.CORBA.ORBSingletonClass",    "com.veltania.CORBA.ORBSingleton");
			
			orb = org.omg.CORBA.ORB.init(args, props);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Skips the name lookups, leaving orb null and connectedToServer false.
			return;
		}
			
		try
		{
			// Both objects are looked up under an empty kind, reusing the one-element name array
			// by overwriting its only element.
			nc = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
			NameComponent[] name = new NameComponent[1];
			
			name[0] = new NameComponent("MediaStore", "");
			mediaStore = MediaStoreHelper.narrow(nc.resolve(name));
			
			name[0] = new NameComponent("Registration", "");
			regObject = RegistrationHelper.narrow(nc.resolve(name));
			
			POAOperations rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			// With PERSISTENT lifespan and USER_ID assignment, any object activated on this POA
			// must be given its object id by the caller.
			Policy[] policies = {rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT), 
									rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)};
			POA cbPOA = rootPOA.create_POA("blahh", rootPOA.the_POAManager(), policies);
			// The child POA shares the root POA's manager, so activating it lets both POAs
			// dispatch requests.
			cbPOA.the_POAManager().activate();
			
			connectedToServer = true;
		}
		catch (TRANSIENT e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Unable to locate Naming Service.\nMake sure Naming Service is running.",
												"Cam Viewer Error", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error locating remote objects.\nMake sure the CORBA server is running.",
												"Cam Viewer Error", JOptionPane.ERROR_MESSAGE);
		}
	}

    public static void main(String[] args)
    {
    	CamController frame = new CamController(args);
    	// Attached after the constructor has already shown the frame.
    	frame.addWindowListener(new WindowAdapter()
	    	{
	    		public void windowClosing(WindowEvent evt)
	    		{
	    			System.out.println("About to stopCamViewer");
	    			try
	    			{
						// terminate runs before stopCamViewer, and exceptions are only logged so
						// that System.exit is always reached.
						VideoViewer.terminate();
						VideoViewer.stopCamViewer();
	    			}
	    			catch (Exception e)
	    			{
	    				e.printStackTrace();
	    			}
	    			System.exit(0);
	    		}
	    	});
    }
}
