/*
 * A Swing panel that lets the user pick a webcam location, watch its live stream, record clips
 * from it, and browse, play or delete archived clips, all through CORBA remote objects. The
 * constructor registers two callback servants keyed by CamController.hostName, and terminate
 * removes those registrations. Viewing and recording both first resolve the location's CamManager
 * in the naming service and then pass it a CamVideoCallbackImpl. The manager answers later on that
 * servant with videoAvailable, which plays the stream URL, or with newRecording, which hands the
 * clip to the media store. Static fields such as camManager, currentLocation, videoPlaying and
 * recording are shared by the panel, its listeners and the callback servants, so they describe one
 * viewer per process.
 */
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import rowc.CamControllerCallback;
import rowc.CamControllerCallbackPOA;
import rowc.CamManager;
import rowc.CamManagerHelper;
import rowc.CamVideoCallback;
import rowc.CamVideoCallbackPOA;
import rowc.MediaArchiveCallback;
import rowc.MediaArchiveCallbackPOA;
import rowc.MediaStorePackage.LocationsUnavailable;
import rowc.VideoClip;

public class VideoViewer extends JPanel {
    /**
     * Ticking it starts a live view and unticking it stops one. Other code unticks it to end a
     * live stream through this box's listener, for example on a location change or before archive
     * playback.
     */
    public static JCheckBox watchCheckBox;
    public static JLabel lblInfo;
    /**
     * This box may be replaced inside populateLocationsComboBox, so listeners and the layout must
     * use whatever the field holds after that call.
     */
    private static JComboBox locationsComboBox;
    public static VideoControlPanel videoControl;
    /**
     * Static so that the static stopCamViewer and the static nested classes can reach it. It is
     * set once, in the constructor.
     */
    private static ControllerVideoPanel videoPanel = null;
    private VideoArchivePanel archivePanel;
    
    //if currentLocation == "", then no cam is selected yet
    private static String currentLocation = "";
    
    //if archiveCurrentLocation == "", then no location is selected yet
    String archiveCurrentLocation = "";
    
    /**
     * Set true once a URL is handed to videoPanel, either a live stream in videoAvailable or an
     * archived clip through View. stopCamViewer only contacts the remote manager while it is true.
     */
    public static boolean videoPlaying = false;
    
    /**
     * True from a successful startRecording until newRecording arrives. The Stop button does
     * nothing unless it is set.
     */
    public static boolean recording = false;
    
    /**
     * Holds the manager resolved most recently by getCamManagerForLocation. It stays null until
     * the first successful lookup.
     */
    public static CamManager camManager;
    
    // the CamManager the pending recording was started on, which Stop goes to
    private static CamManager recordingCamManager;
    
    /**
     * Both bounds are inclusive. For example, an entry of 4 passes the check in
     * ControlButtonHandler, while 0 or 31 is rejected.
     */
    public static final int MIN_RECORDING_TIME = 1;
    public static final int MAX_RECORDING_TIME = 30;

    
    
    /**
     * The callback servants are activated with the ORB and registered before any widget exists.
     * Their methods use static widgets that are only created further down.
     */
    public VideoViewer() {
        
        //Start a callback impl and register it with the Controller:
        CamControllerCallback cc_ref = new CamControllerCallbackImpl(this)._this(CamController.orb);
        // The registration is keyed by hostName, and terminate removes it with the same key.
        CamController.regObject.addCamController(CamController.hostName, cc_ref);
         
        //Start a MediaArchiveCallback impl and register it with the MediaStore:
        MediaArchiveCallback mac_ref = new MediaArchiveCallbackImpl(this)._this(CamController.orb);
        CamController.mediaStore.addMediaArchiveListener(CamController.hostName, mac_ref);
        
        setLayout(new GridBagLayout());
        
        //Create the static VideoPanel:
        videoPanel = new ControllerVideoPanel();
        JScrollPane videoPanelSP = new JScrollPane(videoPanel);
        
        //Create the "lblInfo" JLabel that gives the user status information
        lblInfo = new JLabel();
        lblInfo.setForeground(Color.red);
        
        //Create the webcam locations combo box:
        locationsComboBox = new JComboBox();
        // This has to run after lblInfo exists, because its catch writes to lblInfo. It also has
        // to run before the listener is attached, because it may swap in a new JComboBox.
        populateLocationsComboBox();
        locationsComboBox.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    if(ie.getStateChange() == ItemEvent.SELECTED) {
                        // Unticking Watch fires that box's DESELECTED branch, which calls
                        // stopCamViewer. The old stream therefore stops before the new location is
                        // recorded.
                        if(videoPlaying)
                            watchCheckBox.setSelected(false);
                        Object location = locationsComboBox.getSelectedItem();
                        if (location != null)
                            VideoViewer.currentLocation = location.toString();
                        else
                            VideoViewer.currentLocation = "";
                        System.out.println("Selected location " + VideoViewer.currentLocation);
                        lblInfo.setText("");
                    }
                }
            }
        );
        watchCheckBox = new JCheckBox("Watch", false);
        watchCheckBox.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    if(ie.getStateChange() == ItemEvent.SELECTED) {
                        // The location is read again from the combo box instead of relying on
                        // currentLocation, so a removed or unselected item shows up here as null.
                        Object location = locationsComboBox.getSelectedItem();
                        if(location != null) {
                            VideoViewer.currentLocation = location.toString();
                            // If startCamViewer fails, unticking fires DESELECTED. That does
                            // nothing remote, because startCamViewer has already cleared
                            // videoPlaying.
                            if(!startCamViewer())
                                watchCheckBox.setSelected(false);
                        } else {
                            VideoViewer.currentLocation = "";
                            VideoViewer.showError("There is no location selected.");
                            watchCheckBox.setSelected(false);
                        }
                    } else if(ie.getStateChange() == ItemEvent.DESELECTED) {
                        stopCamViewer();
                    }
                }
            }
        );
        
        //Create the VideoArchivePanel
        archivePanel = new VideoArchivePanel(this);
        
        //Create the control panel with the recording controls and the "Open File..." button:
        videoControl = new VideoControlPanel(this);
        
        //Add the various components to this panel's container:
        this.add(videoPanelSP, new GridBagConstraints(0, 0, 1, 4, 1.0, 0.9, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,5,5,5), 217,202));
        this.add(new JLabel("Location:"), new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        this.add(locationsComboBox, new GridBagConstraints(1,1,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));
        this.add(watchCheckBox, new GridBagConstraints(1,2,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        
        this.add(videoControl, new GridBagConstraints(1,3,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        // The status label goes in row 6, across both columns, below the archive panel at row 4.
        this.add(lblInfo, new GridBagConstraints(0,6,2,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        this.add(archivePanel, new GridBagConstraints(0,4,2,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(5,0,0,5),0,0));
    }//VideoViewer()
    
    /**
     * The valid range is MIN_RECORDING_TIME..MAX_RECORDING_TIME seconds, which the caller checks.
     * recording stays true until newRecording arrives. If the processor refuses, recording and
     * recordingCamManager go back to what they were, so a recording started here before can still
     * be stopped.
     */
    public void startRecording(int maxRecTimeInSecs) {
        // A failed lookup has already shown its own error. It returns here before recording is
        // touched, so a pending recording keeps its state.
        if(!getCamManagerForLocation())
            return;
        // These old values are kept so that a refused start can put them back.
        boolean wasRecording = recording;
        CamManager wasRecordingOn = recordingCamManager;
        recording = true;
        recordingCamManager = camManager;
        lblInfo.setText("Recording...");
        
        //Make a CamVideoCallbackImpl reference, to retrieve the recorded clip when ready:
        CamVideoCallback cvc_ref = new CamVideoCallbackImpl(this)._this(CamController.orb);
        
        // A false result means the processor is busy. Because the flags are restored, Stop still
        // reaches the manager of any earlier recording that is still running.
        if(!camManager.startRec(maxRecTimeInSecs, cvc_ref)) {
            showError("Unable to start recording... Cam Processor is busy.");
            lblInfo.setText("");
            recording = wasRecording;
            recordingCamManager = wasRecordingOn;
            return;
        }
    }//startRecording()
    
    /**
     * This uses recordingCamManager rather than camManager. Switching locations between Start and
     * Stop therefore still stops the processor that is actually recording.
     */
    private void stopRecording() {
        recordingCamManager.stopRec();
    }//stopRecording
    
    /**
     * This unregisters the controller and the media archive listener added in the constructor.
     */
    public static void terminate() {
        CamController.regObject.removeCamController(CamController.hostName);
        CamController.mediaStore.removeMediaArchiveListener(CamController.hostName);
    }
    
    /**
     * Returns true once the manager accepts the request; the stream itself arrives later through
     * videoAvailable. Clearing videoPlaying first lets videoAvailable play the incoming URL
     * instead of ignoring it.
     */
    private boolean startCamViewer() {
        videoPlaying = false;
        
        if(!getCamManagerForLocation())
            return false;

        lblInfo.setText("Loading media...");
        
        try {
            //Make a CamVideoCallbackImpl reference, to retrieve video stream when ready:
            CamVideoCallback cvc_ref = new CamVideoCallbackImpl(this)._this(CamController.orb);

            // A false result means the manager is busy with another transmission.
            if(!camManager.startTransmission(CamController.hostName, cvc_ref)) {
                showError("Could not watch because Cam Controller is busy.");
                watchCheckBox.setSelected(false);
                lblInfo.setText("");
                return false;
            }
        } catch (TRANSIENT t) {
            t.printStackTrace();
            showError("The web cam is unavailable.  Unable to view video.");
            lblInfo.setText("");
            return false;
        }
        return true;
            
    }//startCamViewer()

    /**
     * This does nothing unless something is playing. The local panel is stopped before the remote
     * transmission, and videoPlaying is cleared only after both calls succeed, so a TRANSIENT
     * failure leaves it true.
     */
    public static void stopCamViewer() {
        System.out.println("stopCamViewer");
        try {
            if(camManager != null) {
               // needed to check for the case where there is
               // no location selected...
                if(videoPlaying) {
                    System.out.println("STOPPING TRANSMISSION");
                    videoPanel.stop();
                    camManager.stopTransmission();
                    videoPlaying = false;
                }
            }
        } catch (TRANSIENT t) {
            System.out.println(t);
            showError("It appears that the CamManager being used is no longer available.");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }//stopCamViewer()

    /**
     * Builds a single-component name with an empty kind. For example, location "Lab" gives
     * "CamManager_Lab", which is resolved in CamController.nc and narrowed into camManager. With
     * no location selected, the name is just "CamManager_".
     */
    public static boolean getCamManagerForLocation() {
        try {
            NameComponent[] cn = new NameComponent[1];
            // NotFound is raised when no manager is bound under this name in the naming context.
            String camNameId = "CamManager_" + currentLocation;
            cn[0] = new NameComponent(camNameId, "");
            // This overwrites the shared static camManager on every call, so viewing and new
            // recordings talk to the manager of the location chosen most recently; Stop goes to
            // recordingCamManager, the one the recording was started on.
            camManager = CamManagerHelper.narrow(CamController.nc.resolve(cn));
            return true;
        } catch(NotFound nf) {
            showError("Error retrieving media from the selected location.\nMake sure the cam software is running for the selected web cam.");
            return false;
        } catch(Exception e) {
            e.printStackTrace();
            showError("Error retrieving media from the selected location.");
            return false;
        }
    }//getCamManagerForLocation() 
    
    /**
     * When not connected, nothing is fetched and the box stays empty.
     */
    private void populateLocationsComboBox() {
        if(CamController.connectedToServer) {
            try {
                System.out.println("Retrieving locations from server...");
                String[] locations = CamController.regObject.getLocations();     
                // A first entry of "" counts as no locations, and the empty box is kept. An empty
                // array makes locations[0] throw, and the catch below handles that.
                if(!locations[0].equals("")) {
                    // The new box preselects its first item, so currentLocation is set to match
                    // it.
                    locationsComboBox = new JComboBox(locations);
                    currentLocation = locations[0];
                }
            } catch(Exception e) {
                System.out.println("Unable to get locations from Server.");
                lblInfo.setText("No locations available.");
            }   
        }
    }//populateLocationsComboBox()
    
    /**
     * Compares without regard to case, so "lab" matches an item "Lab". The cast assumes that every
     * item is a String.
     */
    private static boolean locationIsKnown(String location) {
        //Check to see if we already know about this location:
        for(int j = 0; j < locationsComboBox.getItemCount(); j++) {
            if(location.compareToIgnoreCase((String)locationsComboBox.getItemAt(j)) == 0)
                return true;
        }
        return false;
    }//locationIsKnown()
             
    /**
     * The dialog is modal with no parent. It blocks the calling thread, including ORB callback
     * threads, until the user dismisses it.
     */
    public static void showError(String message) {
        JOptionPane.showMessageDialog(null, message, "Cam Controller Error", JOptionPane.ERROR_MESSAGE);
    }
    
    //Static impl of the CamVideoCallback interface:
    static class CamVideoCallbackImpl extends CamVideoCallbackPOA {
        private final VideoViewer viewer;
        
        //Constructor
        CamVideoCallbackImpl(VideoViewer viewer) {
            this.viewer = viewer;
        }
                
        public void newRecording(VideoClip vc) {
            // An empty location marks a failed export. The recording flag is still cleared so that
            // Stop stops acting.
            if(vc.location.equals("")) {
                System.out.println("Error getting video from exporter.");
                lblInfo.setText("Error getting video");
                recording = false;
                showError("Error retrieving video.");
                return;
            }
            System.out.println("Received new video " + vc.name + " from location " + vc.location);
            lblInfo.setText("");
            // The flag is cleared before the clip is stored, so the recording counts as finished
            // even if storing fails.
            recording = false;
            //Now store this video clip in the media store:
            CamController.mediaStore.storeVideo(vc);
        }
        
        public void videoAvailable(String url) {
            System.out.println("Video available at url: " + url);
            System.out.println("isSelected=" + watchCheckBox.isSelected());
            System.out.println("videoPlaying=" + videoPlaying);

            // The stream is played only if the user still wants it. If Watch was unticked while
            // loading, the transmission is stopped; if a stream is already playing, the URL is
            // ignored.
            if(watchCheckBox.isSelected() && !videoPlaying) {
                videoPlaying = true;
                videoPanel.play(url);
            } else if(!watchCheckBox.isSelected())
                camManager.stopTransmission();
            lblInfo.setText("");
        }   
    }//CamVideoCallbackImpl
    
    /**
     * Holds the recording controls and the file opener. Button clicks are routed by comparing the
     * event source against the three buttons.
     */
    static class VideoControlPanel extends JPanel {
        //Controls for recording video:
        private JButton openFileButton;
        private JButton startButton;
        private JButton stopButton;
        private JTextField maxRecTimeTextField;
        private FileDialog fd;

        private final VideoViewer viewer;
        
        public VideoControlPanel(VideoViewer viewer) {
            this.viewer = viewer;
            this.fd = null;
            this.setLayout(new GridBagLayout());
            ControlButtonHandler bh = new ControlButtonHandler();
            this.startButton = new JButton("Start");
            this.startButton.addActionListener(bh);
            this.stopButton = new JButton("Stop");
            this.stopButton.addActionListener(bh);
            // The text field starts at 4 seconds and is 4 columns wide.
            this.maxRecTimeTextField = new JTextField("4", 4);
            this.openFileButton = new JButton("Open File...");
            this.openFileButton.addActionListener(bh);
            this.add(new JLabel("Recording:"), new GridBagConstraints(0,0,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
            this.add(startButton, new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,10,0),0,0));
            this.add(stopButton, new GridBagConstraints(1,1,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,10,0),0,0));
            this.add(new JLabel("Max recording time:"), new GridBagConstraints(0,2,2,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
            this.add(maxRecTimeTextField, new GridBagConstraints(0,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,10,0),0,0));
            this.add(new JLabel("Seconds"), new GridBagConstraints(1,3,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,3,10,0),0,0));
            this.add(openFileButton, new GridBagConstraints(0,4,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        }
         
        /**
         * Returns 0 for any text that Integer.parseInt rejects. For example, "12" gives 12, while
         * "", "abc" or " 5" with a leading space gives 0, which is below MIN_RECORDING_TIME and is
         * therefore refused.
         */
        public int getMaxRecTime() {
            int timeAsInt;
            try {
                timeAsInt = Integer.parseInt(this.maxRecTimeTextField.getText());
            } catch (NumberFormatException nfe) {
                timeAsInt = 0;
            }
            return timeAsInt;
        }
        
        /**
         * The file dialog is created on first use and reused after that. show() blocks until the
         * user picks a file or cancels, and getFile() returns null on cancel.
         */
        private void openFile() {
            if(fd == null)
                fd = new FileDialog(new Frame(), "Open File", FileDialog.LOAD);
            fd.show();     
            if(fd.getFile() != null) {
                // Directory and file name are joined and prefixed with "file:". For example,
                // directory "/tmp/" and file "a.mov" give "file:/tmp/a.mov".
                String path = fd.getDirectory() + fd.getFile();
                videoPanel.play("file:" + path);      
            }
        }
        
        
        
        //ButtonHandler for the "Recording" controls:
        private class ControlButtonHandler implements ActionListener {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();
                
                
               
                if(source == startButton) {
                    // videoControl is this same panel, assigned by the VideoViewer constructor
                    // before any click can happen.
                    int maxRecTime = videoControl.getMaxRecTime();
                    if(maxRecTime >= MIN_RECORDING_TIME && maxRecTime <= MAX_RECORDING_TIME) {
                        viewer.startRecording(maxRecTime);
                    } else {
                        showError("Please enter a time value between " + MIN_RECORDING_TIME + " and " + MAX_RECORDING_TIME + ".");
                        maxRecTimeTextField.requestFocus();
                        maxRecTimeTextField.selectAll();
                    } 
                } else if(source == stopButton) {
                    // Stop is sent only while a recording started here is still pending.
                    // recordingCamManager is set by then, because recording is set only after a
                    // successful lookup.
                    if(recording)
                        viewer.stopRecording();
                } else if(source == openFileButton)
                    openFile();
                
            }
        }//ControlButtonHandler
    }//VideoControlPanel
    
    /**
     * Shows the archive of one stored location at a time. The selected location is kept in
     * viewer.archiveCurrentLocation, which View, Delete and populateVideoTable all use.
     */
    static class VideoArchivePanel extends JPanel {
        private JButton viewButton;
        private JButton deleteButton;
        JComboBox archiveLocationsComboBox;
        private VideoTable videoTable;
        
        final VideoViewer viewer;
    
        public VideoArchivePanel(VideoViewer viewer) {
            this.viewer = viewer;
            videoTable = new VideoTable();
            setLayout(new GridBagLayout());
            ArchiveButtonHandler bh = new ArchiveButtonHandler();
            viewButton = new JButton("View");
            viewButton.addActionListener(bh);
            deleteButton = new JButton("Delete");
            deleteButton.addActionListener(bh);
            
            archiveLocationsComboBox = new JComboBox();
            // The listener does not check the state change, so it runs for both the deselect and
            // the select event. Each run reads the current selection and reloads the table.
            archiveLocationsComboBox.addItemListener(
                new ItemListener() {
                    public void itemStateChanged(ItemEvent ie) {
                        
                        Object location = archiveLocationsComboBox.getSelectedItem();
                        if (location != null){
                            viewer.archiveCurrentLocation = location.toString();
                            System.out.println("call populateVideoTable" + " with archiveCurrentLocation= "+viewer.archiveCurrentLocation);
                            populateVideoTable();
                        }   
                        else
                            viewer.archiveCurrentLocation = "";
                        System.out.println("Selected archive location " + viewer.archiveCurrentLocation);
                    }
                }
            );
            // This runs after the listener is attached. Adding the first item to the empty box
            // selects it, which fires the listener and loads the table.
            populateArchiveLocationsComboBox();
            JScrollPane sp = new JScrollPane(videoTable);
            add(new JLabel("Video Archive:"), new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NORTH,new Insets(0,10,10,0),0,0));
            add(archiveLocationsComboBox, new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NORTH,new Insets(0,10,10,0),0,0));
            add(viewButton, new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NORTH,new Insets(0,10,10,0),0,0));
            add(deleteButton, new GridBagConstraints(3,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NORTH,new Insets(0,10,10,0),0,0));
            add(sp, new GridBagConstraints(0,1,5,1,2.0,2.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,10,10,0),0,0));
        }
        
        //ButtonHandler for the archive button panel
        private class ArchiveButtonHandler implements ActionListener {
            public void actionPerformed(ActionEvent ae) {
                Object source = ae.getSource();
                
                
                if(source == viewButton) {
                    System.out.println("viewButton");
                    // getSelectedRow returns -1 when no row is selected.
                    int row = videoTable.getSelectedRow();
                    if (row != -1)
                    {
                        // Unticking Watch stops any live stream through its listener before the
                        // archived clip starts.
                        if (watchCheckBox.isSelected())
                            watchCheckBox.setSelected(false); 
                        String videoName = videoTable.getVideoName(row);
                        // The media store returns a stream URL for the named clip. The URL is
                        // played with playRTP, and videoPlaying is set so that a later
                        // stopCamViewer treats it as playing.
                        String url = CamController.mediaStore.getVideoStream(viewer.archiveCurrentLocation,videoName, CamController.hostName);
                        videoPlaying = true;    	
                        videoPanel.playRTP(url);
                    }
                    else
                        showError("Please select a row from the video archive table to view.");
                } else if(source == deleteButton) {
                    // Several rows may be selected. All names are collected by row index before
                    // the single remote delete call.
                    int[] selectedRows = videoTable.getSelectedRows();
                    if(selectedRows.length != 0) {
                        // Closing the dialog or answering No deletes nothing.
                        if(JOptionPane.showConfirmDialog(null, "Are you sure you want to permanently delete the selected video(s)?", "Cam Controller", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            String[] videoNames = new String[selectedRows.length];
                            for(int i = 0; i < selectedRows.length; i++) {
                                videoNames[i] = videoTable.getVideoName(selectedRows[i]);
                                System.out.println("About to delete: " + videoNames[i]);
                            }
                            if(!CamController.mediaStore.deleteVideos(viewer.archiveCurrentLocation, videoNames))
                                showError("Error encountered while trying to delete the selected video.");                       
                        }
                    } else
                        showError("Please select a row from the video archive table to delete.");
                }
            }
        }//ArchiveButtonHandler 
    
        /**
         * Matching is exact and case-sensitive, unlike locationIsKnown. An unknown location is
         * appended to the box. A known location reloads the table only if it is the one shown now,
         * and otherwise nothing happens.
         */
        public void updateLocationList(String loc){
            System.out.println("updateLocationList called");
            boolean found = false;
            int count = archiveLocationsComboBox.getItemCount();
            int i = 0;
            while ((i < count) && (found == false)){
                if( ((String)archiveLocationsComboBox.getItemAt(i)).equals(loc)){
                    found = true;
                }
                i = i + 1;
            } 
            if(found == false){
                System.out.println("Adding new location: "+loc);
                archiveLocationsComboBox.addItem(loc);

            }
            else
                if(viewer.archiveCurrentLocation.equals(loc)){
                    //video in this location is now added or deleted,
                    //then update the table
                    populateVideoTable();
            
            }
        }//updateLocationList()
        
        /**
         * Fills the archive location box from the media store. An empty array shows a status
         * message, a first entry of "" leaves the box empty, and either exception type shows the
         * same error dialog.
         */
        private void populateArchiveLocationsComboBox() {
            if(CamController.connectedToServer) {
                String[] archLocations = null;
                try {
                    System.out.println("Retrieving archive locations from server...");
                    archLocations = CamController.mediaStore.getArchiveLocations();
                    if(archLocations.length != 0) {
                        if(!archLocations[0].equals("")) {
                            for(int i = 0; i < archLocations.length; i++) {
                                archiveLocationsComboBox.addItem(archLocations[i]);
                            }
                           
                            // By this point the first addItem has already selected item 0 and
                            // fired the listener. This line and the reload below repeat that for
                            // the same location.
                            viewer.archiveCurrentLocation = (String)archiveLocationsComboBox.getItemAt(0);
                            populateVideoTable();
                        }
                    } else
                        lblInfo.setText("No archived video available yet.");
                } catch(LocationsUnavailable lu) {
                    System.out.println("Unable to get locations from database.");
                    VideoViewer.showError("Error retrieving locations from the Server.");
                }
                catch(Exception e) {
                    System.out.println("Unable to get locations from Server.");
                    e.printStackTrace();
                    VideoViewer.showError("Error retrieving locations from the Server.");
                }
            }
        }//populateArchiveLocationsComboBox()
    
        /**
         * Does nothing when not connected. Otherwise the table reloads the clips of
         * archiveCurrentLocation from the media store.
         */
        public void populateVideoTable() {
            System.out.println("populateVideoTable called");
            if(CamController.connectedToServer) {
                videoTable.populateVideoTable(viewer.archiveCurrentLocation, CamController.mediaStore);
            }
        }//populateVideoTable    
    }
    
    //CamControllerCallbackImpl
    public static class CamControllerCallbackImpl extends CamControllerCallbackPOA {
        private final VideoViewer viewer;
        
        public CamControllerCallbackImpl(VideoViewer viewer) {
            this.viewer = viewer;
        }
        
        /**
         * No duplicate check is made, so a location that is announced twice appears twice. Adding
         * to an empty box selects the item, which fires the location listener.
         */
        public synchronized void addWebCam(String location) {
            System.out.println("addWebCam is adding " + location + " to locations vector.");
            locationsComboBox.addItem(location);
            locationsComboBox.repaint();
        }
                        
        public synchronized void removeWebCam(String location) {
            System.out.println("removeWebCam removing location: " + location);
            // Removing the selected item changes the selection, which fires the location listener.
            locationsComboBox.removeItem(location);
            locationsComboBox.setSelectedItem("");
            locationsComboBox.repaint();
        }
    }//CamControllerCallbackImpl

    //MediaArchiveCallbackImplClass 
    static class MediaArchiveCallbackImpl extends MediaArchiveCallbackPOA {
            private final VideoViewer viewer;

            MediaArchiveCallbackImpl(VideoViewer viewer) {
                this.viewer = viewer;
            }
            
            public synchronized void addVideo(String location) {
                System.out.println("\nvideoAdded called for loc=" + location + "\n");
                viewer.archivePanel.updateLocationList(location);
            }
        
            public synchronized void removeVideo(String location) {
                System.out.println("\nvideoDeleted called for loc=" + location + "\n");
                viewer.archivePanel.updateLocationList(location);
            }
        }//MediaArchiveCallbackImpl
    
}
