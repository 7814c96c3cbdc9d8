import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.protocol.DataSource;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;

import rowc.CamManager;
import rowc.Registration;
import rowc.RegistrationHelper;

/*
 *	This class implements a GUI which allows the user to view the video stream from the webcam
 *	connected to the host.
 *	Also controls finding the capture devices, setting up source, viewing preferences and transmission
 *	of video
 */
public class CamProcessor extends JFrame
{
	private final int DEFAULT_WINDOW_WIDTH = 470;
	private final int DEFAULT_WINDOW_HEIGHT = 370;
	
	private static final String PROPERTY_FILE = "project.conf";
	
	private static String fileSpecified = null;
	
	public static boolean quitting = false;
	
	//CORBA reference objects
	static NameComponent[] camManagerNC;
	static NamingContext ncRef;
	public static Registration regObject;
	static CamManagerImpl camManager;
	
	private JButton btnGetFile;
	public static JLabel lblInfo;
	private JLabel lblLocation;
	private JCheckBox viewVideoCheckBox;
	public static JScrollPane videoScrollPane;
	
	ProcessorVideoPanel videoPanel = new ProcessorVideoPanel();
	
	public static VideoTransmitter vt;
	public static TransmitterThread transThread;
	public static DataSource dataSource = null;
	
	public static String location = "";
	
	/**
	 * Reads the static location, so main must set it before constructing; regObject is null when
	 * the lookup in main failed.
	 */
	private CamProcessor()
	{
		super("Cam Processor");
		
		if( regObject != null )
			regObject.addWebCam(this.location);
		
		//start finding the capture device and creating source from it
		new ViewingThread(this).start();
		
		Container contentPane = this.getContentPane();		
		contentPane.setLayout(new GridBagLayout());
		
		//show the video panel in the scroll pane
		videoScrollPane = new JScrollPane(videoPanel);
		
		viewVideoCheckBox = new JCheckBox("View Video", true);
		viewVideoCheckBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent ie)
			{
				// Both states are tested explicitly; any other state change leaves visibility as
				// it is.
				if(ie.getStateChange()==ItemEvent.SELECTED)
					videoPanel.setVisible(true);
				else if(ie.getStateChange()==ItemEvent.DESELECTED)
					videoPanel.setVisible(false);
			}
		});
		
		lblLocation = new JLabel("Location: "+this.location);
		lblInfo = new JLabel();
		lblInfo.setForeground(java.awt.Color.red);
		
		// Weight 1.0 gives the scroll pane all extra space; the internal padding of 217 by 202
		// keeps it from shrinking below the video.
		contentPane.add(videoScrollPane,
			new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
			 GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 217, 202));
			 
		contentPane.add(viewVideoCheckBox,
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			 GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			 
		contentPane.add(lblLocation,
			new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
			 GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			 
		contentPane.add(lblInfo,
			new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
			 GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		
		this.setSize(DEFAULT_WINDOW_WIDTH, DEFAULT_WINDOW_HEIGHT);
		show();
	}

	/**
	 *	shows an error msg in a dialog box
	 *	@param msg	the string error msg
	 */
	private void showError(String msg)
	{
		JOptionPane.showMessageDialog(this, msg, "CamProcessor Error", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Must run after regObject is resolved, since the server host name comes from it; any failure
	 * is printed and the GUI still starts.
	 */
	private static void activateCamManager(ORB orb)
	{
		try
		{
			// Get the root POA reference
			POA rootPOA = (POA) orb.resolve_initial_references("RootPOA");

			// Activate the POA manager
			rootPOA.the_POAManager().activate();

			// Create a servant instance
			camManager = new CamManagerImpl(location);

			// Register the servant with the POA
			// Retrieve the corresponding CORBA object reference from the servant.
			CamManager camManRef = camManager._this(orb);

			//get the name of the CORBA server so we can bind the CamManagerImpl remote object
			//to connect to
			String serverName = regObject.getServerHostName();
			
			camManager.setServerName( serverName );
			
			// Get a reference to the naming service
			ncRef = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));

			// create the unique name for the binding of this CamManagerImpl to CORBA
			String bindingName = "CamManager_" + location;
			// Register the CORBA object with the naming service
			camManagerNC = new NameComponent[1];
			// For location "LAB1" the binding name is "CamManager_LAB1".
			camManagerNC[0] = new NameComponent(bindingName, "");
			// rebind replaces any existing binding with this name, so a restarted camera with the
			// same location takes over its entry.
			ncRef.rebind(camManagerNC, camManRef);
		}
		catch(Exception e)
		{
			System.out.println("Error trying to activate CamManager implementation.");
			e.printStackTrace();
		}
	}

	public static void transmitVideo(String clientHost)
	{
		System.out.println("Starting new thread for "+clientHost);
		// Each call replaces transThread; a thread started earlier keeps running on its own.
		transThread = new TransmitterThread(clientHost);
		transThread.start();
	}
	
	//stop filtering/transmitting of current input stream
	public static void stopTransmitVideo()
	{
		transThread = null;
	}

	public static void main(String[] args)
	{
		//parse command line args
		for(int i=0; i<args.length; i++)
		{
			// Values of -loc and -file consume the next argument; all arguments, known or not, are
			// also passed on to ORB.init.
			if( args[i].equals("-loc") )
			{
				if( i+1 >= args.length )
				{ 	
					System.err.println("Argument expected for "+args[i]);
					System.exit(0);
				}
				else
				{
					// Uppercased so the location matches the host-name default, which is
					// uppercased too.
					location = args[i+1].toUpperCase();
					i++;
				}
			}
			else if( args[i].equals("-file") )
			{
				if( i+1 >= args.length )
				{
					System.err.println("Argument expected for "+args[i]);
					System.exit(0);
				}
				else
				{
					fileSpecified = args[i+1];
					i++;
				}
			}
		}
		
		//Get the host name
		try
		{
		    InetAddress inetAddress = InetAddress.getLocalHost();
		    // The host name is used only when -loc was not given; if the lookup fails, location
		    // stays empty.
		    if( location.length() == 0 )
		    	location = inetAddress.getHostName().toUpperCase();
		}
		catch(UnknownHostException uhe)
		{
		    //host not found
		    uhe.printStackTrace();
		}
		
		// properties for initializing corba iorb
		Properties props = System.getProperties();
		// Set before the file is loaded, so ORB class names in the file override these.
		props.put("org.omg.CORBA.ORBClass", "com.veltania.CORBA.ORB");
		props.put("org.omg.CORBA.ORBSingletonClass", "com.veltania.CORBA.ORBSingleton");
		
		// Get the CORBA props
		try
		{
			FileInputStream propsFile = new FileInputStream(PROPERTY_FILE);
			props.load(propsFile);
			propsFile.close();
		}
		catch(Exception e)
		{
			System.out.println("Could not load properties from "+ PROPERTY_FILE);
			e.printStackTrace();
		}
		
		// Initialize the ORB
		ORB orb = ORB.init(args, props);
		
		// Binding -- We need at least one CORBA object
		try
		{
			// Get a reference to the naming service
			NamingContext ncRef = NamingContextHelper.narrow(orb.resolve_initial_references("NameService"));
			
			NameComponent[] name = new NameComponent[1];
			
			//retrieve the object by name
			name[0] = new NameComponent("Registration", "");
			// Must be set before activateCamManager, which asks it for the server host name.
			regObject = RegistrationHelper.narrow(ncRef.resolve(name));
			
			activateCamManager(orb);
		}
		catch (TRANSIENT e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Unable to locate Naming Service.\nMake sure Naming Service is running.",
												"Cam Processor Error", JOptionPane.ERROR_MESSAGE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error finding Registration.\nMake sure the CORBA server is running.", 
												"Cam Processor Error", JOptionPane.ERROR_MESSAGE);
		}

		// The window is created even when the lookups failed; the constructor checks regObject for
		// null.
		final CamProcessor processor =  new CamProcessor();
		processor.addWindowListener(new java.awt.event.WindowAdapter()
	    	{
	    		public void windowClosing(java.awt.event.WindowEvent evt)
	    		{
	    			//stop recording, unregister this web cam and unbind the CamManager
	    			quitting = true;
	    			try
	    			{
    					// Steps run in order and the first exception skips the rest, but the ORB
    					// is still destroyed and the process exits.
    					if( camManager != null )
    						camManager.stopRec();
	    				regObject.removeWebCam(location);
	    				ncRef.unbind(camManagerNC);
	    				processor.videoPanel.stop();
	    			}
	    			catch(Exception e)
	    			{
	    				e.printStackTrace();
	    			}
	    			((com.veltania.CORBA.ORB) orb).destroy();
	    			System.exit(0);
	    		}
	    	});
	}
	
	/**
	 * Started from the constructor before the scroll pane exists, hence the null check before
	 * revalidate.
	 */
	static class ViewingThread extends Thread
	{
		private final CamProcessor processor;
		
		ViewingThread(CamProcessor processor)
		{
			this.processor = processor;
		}
		
		public void run()
		{
			try
			{
				MediaLocator locator;
				
				if ( fileSpecified == null )
				{
					//first video capture device
					locator = new MediaLocator("vfw://0");
				}
				else
				{
					locator = new MediaLocator("file://" + fileSpecified);
				}

			    // Wrapped as cloneable because recording casts dataSource to SourceCloneable and
			    // exports a clone.
			    dataSource = Manager.createCloneableDataSource(Manager.createDataSource(locator));
			    if(!processor.videoPanel.open(dataSource))
				{
					processor.showError("Unable to play the data source.");
				}
				else
				{
					//once a video player component is setup, show scrollbars
					//(the constructor may not have made the scroll pane yet)
					if( videoScrollPane != null )
						videoScrollPane.revalidate();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			
				// The message depends on whether a capture device or a file was being opened.
				if( fileSpecified == null )
					processor.showError("Unable to connect to capture device.\nA compatible web cam must be installed for this application to stream video.");
				else
					processor.showError("Unable to open file "+fileSpecified+" to display.");
			}
		}
	}
}
