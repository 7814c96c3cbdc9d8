import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import rowc.CamControllerCallback;
import rowc.RegistrationPOA;
import rowc.event.CamControllerEvent;
import rowc.event.CamControllerListener;
import rowc.event.WebCamEvent;
import rowc.event.WebCamListener;

/**
 * CORBA servant that tracks webcams and controllers. Every IDL method is synchronized, so each
 * change and its notifications complete before the next call starts.
 */
public class RegistrationImpl extends RegistrationPOA {

    /**
     * Keyed by controller name. Registering an existing name replaces its callback, and Hashtable
     * rejects null names or callbacks.
     */
    protected Hashtable camControllers; // stores references to cam controller callbacks 
    /**
     * A Vector keeps duplicates; registering a name twice lists it twice in getLocations.
     */
    protected Vector webCamList; // stores name of each registered webcam on this server

    protected String serverHostName = null; // IP or host name of where this server is running
   
    // Event handling
    private Set webCamListeners = new HashSet(1);
    /**
     * HashSets notify a listener once however often it is added, in no fixed order. There is no
     * removal method, so listeners stay for the life of the servant.
     */
    private Set controllerListeners = new HashSet();

    /**
     * Create a new Registration servant that handles registered webcams and 
     * webcam controllers
     *
     *
     */
    public RegistrationImpl()  {
        camControllers = new Hashtable();
        webCamList = new Vector();
    }

    /* ************************************************************************
     * Event generation methods for WebCamEvents (addWebCam and removeWebCam)
     * ************************************************************************/

    public void addWebCamListener(WebCamListener wcl) {
        webCamListeners.add(wcl);
    }
    
    /**
     * Each listener gets its own event. An exception from one listener skips the rest.
     */
    private void sendAddWebCamEvents(String message) {
        WebCamListener wcl;
        Iterator i = webCamListeners.iterator();
        while (i.hasNext()) {
            wcl = (WebCamListener) i.next();
            wcl.addWebCam(new WebCamEvent(message));
        }
    }

    private void sendRemoveWebCamEvents(String message) {
        WebCamListener wcl;
        Iterator i = webCamListeners.iterator();
        while (i.hasNext()) {
            wcl = (WebCamListener) i.next();
            wcl.removeWebCam(new WebCamEvent(message));
        }
    }
   
    /* ****************************************************************************
     * Event generation methods for CamControllerEvents(addCamController and 
     * removeCamController)
     * ****************************************************************************/

    public void addCamControllerListener(CamControllerListener ccl) {
        controllerListeners.add(ccl);
    }
    
    private void sendAddControllerEvents(String message) {
        CamControllerListener ccl;
        Iterator i = controllerListeners.iterator();
        while (i.hasNext()) {
            ccl = (CamControllerListener) i.next();
            ccl.addCamController(new CamControllerEvent(message));
        }
    }

    private void sendRemoveControllerEvents(String message) {
        CamControllerListener ccl;
        Iterator i = controllerListeners.iterator();
        while (i.hasNext()) {
            ccl = (CamControllerListener) i.next();
            ccl.removeCamController(new CamControllerEvent(message));
        }
    }

    /* **************************************************************************
     * Implementation of Registration.idl interface methods
     * *************************************************************************/

    /**
     * A camera controller calls this method to register with this MediaServer
     * The controller object will be notified whenever a new webcam is added or 
     * removed from the system.
     *
     * @param name - name of the controller registering
     * @param cb - callback object for the camera controller being registered
     *
     */
    public synchronized void addCamController(String name, CamControllerCallback cb) {
        System.out.println("addCamController called.");
        // A new controller is not told about webcams already registered; it only hears of later
        // addWebCam and removeWebCam calls.
        camControllers.put(name,cb);
        sendAddControllerEvents(name);
    }

  
    /**
     * Deregisters a cam controller.  No action required if <code>name</code>
     * is not registered.
     *
     * @param name - name of the controller to unregister
     */
    public synchronized void removeCamController(String name) {
        System.out.println("removeCamController called.");
        // An unknown name changes nothing, but removal events are still sent.
        camControllers.remove(name);
        sendRemoveControllerEvents(name);
    }


    /**
     * A web cam calls this method upon start up to register itself with this MediaServer.  
     * Upon registering all cam controllers will be notified of this new webcam, and the new
     * webcam will be able to be controlled.
     *
     * All Active controllers will be notified of the new webcam through their 
     * <code>CamControllerCallback</code> interface.
     *  
     * @param webCamName - the name of the webcam that is registering
     * 
     */
    public synchronized void addWebCam(String webCamName) {
        // The name is stored before remote callbacks run. A controller that can't be reached is
        // skipped, so the remaining controllers and the WebCamListeners still hear of it.
        webCamList.add(webCamName);

        Enumeration e = camControllers.elements();
                
        System.out.println("Notifying all cam controllers of new web cam: " + webCamName);
            
        while (e.hasMoreElements()) {
            CamControllerCallback cb = (CamControllerCallback)e.nextElement();
            try {
                cb.addWebCam(webCamName);
            } catch (Exception ex) {
                System.out.println("Unable to notify a cam controller: " + ex);
            }
        }  
        
        sendAddWebCamEvents(webCamName);
    }


    /**
     * Called by a webcam when it is done transmitting and wishes to deregister from 
     * this MediaServer.  All registered controllers will be notified of this 
     * event via their <code>CamControllerCallback</code> interface.
     *
     * @param webCamName - the name of the webcam that wishes to deregister
     *
     */
    public synchronized void removeWebCam(String webCamName) {
        // Vector.remove drops only the first matching entry. Controllers are notified even if the
        // name was never registered.
        webCamList.remove(webCamName);

        Enumeration e = camControllers.elements();
                
        System.out.println("Notifying all cam controllers to remove web cam: " + webCamName);
        
        while (e.hasMoreElements()) {
            CamControllerCallback cb = (CamControllerCallback)e.nextElement();
            try {
                cb.removeWebCam(webCamName); 
            } catch (Exception ex) {
                System.out.println("Unable to notify a cam controller: " + ex);
            }
        }  

        sendRemoveWebCamEvents(webCamName);


    }


    /**
     * Returns the host name of the server where this registration service is running.
     * If the host name can not be obtained, an empty string is returned.
     *
     * @return host name of the server
     *
     *
     */
    public synchronized String getServerHostName() {
        // Resolved on every call; the serverHostName field is not consulted.
        String hostName = "";

        try {
            InetAddress addr = InetAddress.getLocalHost();
	    hostName = addr.getHostName();
	    
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
        }
        return hostName;
    }

    /**
     * Returns an array containing String representations of which locations
     * webcams are registered for on this server.  If no webcams are registered
     * for locations, an array holding a single empty string is returned.
     *
     * @return String[] containing locations of the current registered webcams.
     */
    public synchronized String[] getLocations() {

        // Never returns an empty array. With no webcams, callers get one empty string and must
        // treat it as "none".
        String[] locations = {""};

        if (webCamList.size() != 0) {
            locations = new String[webCamList.size()];
            webCamList.copyInto(locations);
        }
        return locations;  
    }

}
