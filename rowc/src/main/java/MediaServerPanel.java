import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rowc.MediaStorePackage.LocationsUnavailable;
import rowc.event.CamControllerEvent;
import rowc.event.CamControllerListener;
import rowc.event.MediaArchiveEvent;
import rowc.event.MediaArchiveListener;
import rowc.event.WebCamEvent;
import rowc.event.WebCamListener;

/**
 * The MediaServerPanel represents the main GUI window associated with the
 * servers that contain archived video.  It displays the cam processors and
 * controllers attached to the server, and a list of video files archived on
 * the server.
 *
 */
public class MediaServerPanel extends JPanel implements MediaArchiveListener, WebCamListener, CamControllerListener {
	
    /**
     * Filled through the constructor so the rest of the panel can report to the user; the field is
     * never reassigned afterwards.
     */
    private VideoArchivePanel archivePanel;
    private JList processorList;
    private Vector processors;
    private JList controllerList;
    private Vector controllers;
    private JLabel lblInfo;
    
    /**
     * Creates a new MediaServerPanel.
     */
    public MediaServerPanel() {
        super();
        // Registers for archive, processor and controller events; the handlers below keep the
        // lists and the archive panel in step with the server.
        Server.mediaStore.addMediaArchiveListener(this);
        Server.registrationObj.addWebCamListener(this);
        Server.registrationObj.addCamControllerListener(this);
        
        this.setLayout(new GridBagLayout());
        lblInfo = new JLabel("info");
        lblInfo.setForeground(Color.red);
        
        // Each JList reads straight from its Vector, which sends no change events itself, so every
        // handler calls setListData after changing the Vector to make the list redraw.
        processors = new Vector();
        processorList = new JList(processors);
        controllers = new Vector();
        controllerList = new JList(controllers);
        
        JScrollPane pPanel = new JScrollPane(processorList);
        JScrollPane cPanel = new JScrollPane(controllerList);
        
        // Must come after lblInfo is created: the archive panel's constructor loads locations at
        // once and may call setInfo or showError on this panel.
        archivePanel = new VideoArchivePanel(this);
        
        // Header spans both columns of row 0 with 10 pixels of internal padding.
        this.add( new HeaderPanel(this),
            new GridBagConstraints( 0, 0, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 10, 10 ) );

        this.add( new JLabel("Cam Processors:"), 
            new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5 ), 0, 0));
        this.add( new JLabel("Cam Controllers:"), 
            new GridBagConstraints( 1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 5, 5 ), 0, 0));
        
        // Both lists take a weighty of 1.0 and no weightx, so they grow in height only; extra
        // width goes to the archive panel.
        this.add( pPanel,
            new GridBagConstraints( 0, 2, 1, 1, 0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5 ), 0, 0));
        this.add( cPanel,
            new GridBagConstraints( 1, 2, 1, 1, 0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 15, 5, 5 ), 0, 0));
        
        // The only component with a weightx, so it takes any extra width, and it spans both list
        // columns.
        this.add( archivePanel, 
            new GridBagConstraints( 0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 0, 0, 5 ), 0, 0 ) );
            
        this.add( lblInfo, 
            new GridBagConstraints( 0, 4, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 10, 10 ) );
    }

    /**
     * New video has been added to the server.
     */
    public void addVideo(MediaArchiveEvent event) {
        String loc = event.getLocation();
        archivePanel.addNewVideoFromLocation(loc);
    }
    
    /**
     * Video has been removed from the server.
     */
    public void removeVideo(MediaArchiveEvent event) {
        String loc = event.getLocation();
        archivePanel.removeVideoFromLocation(loc);
    }
    
    /**
     * A new WebCam processor has connected.
     */
    public void addWebCam(WebCamEvent event) {
        String loc = event.getLocation();
        // Vector.add appends even when the location is already listed, so a processor that
        // connects twice appears twice.
        processors.add(loc);
        processorList.setListData(processors);
    }
    
    /**
     * A web cam processor has disconnected from the service.
     */
    public void removeWebCam(WebCamEvent event) {
        String loc = event.getLocation();
        // Vector.remove removes only the first equal entry; an unknown location leaves the list
        // unchanged.
        processors.remove(loc);
        processorList.setListData(processors);
    }
    
    /**
     * A new web cam controller has connected.
     */
    public void addCamController(CamControllerEvent event) {
        String cont = event.getName();
        controllers.add(cont);
        controllerList.setListData(controllers);
    }
    
    /**
     * A web cam controller has disconnected.
     */
    public void removeCamController(CamControllerEvent event) {
        String cont = event.getName();
        controllers.remove(cont);
        controllerList.setListData(controllers);
    }
    
    /**
     * Shows an error message to the user by opening a dialog containing the
     * message.
     */
    private void showError(String message) {
        // Clears the status line before the dialog; showMessageDialog blocks until the user
        // dismisses it.
        lblInfo.setText("");
        JOptionPane.showMessageDialog(this, message, "Media Server Error",
            JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Displays information to the user by setting the text on the label.
     */
    public void setInfo (String message) {
        lblInfo.setText(message);
    }
    
    /**
     * Represents the header of this panel that includes a title, description and
     * logo.
     */
    static class HeaderPanel extends JPanel {
		private final MediaServerPanel owner;
		
        /**
         * Creates a new HeaderPanel.
         */
        public HeaderPanel(MediaServerPanel msPanel) {
			owner = msPanel;
            this.setLayout( new BorderLayout() );

            // The file name is resolved against the working directory.
            ImageIcon icon = new ImageIcon( "rowc.gif" );
            JLabel label = new JLabel( icon );
            // The spaces put a gap between the logo and the text column to its right.
            label.setText( "      " );
            this.add( label, BorderLayout.WEST );

            Container panel = Box.createVerticalBox();
            panel.add( new JLabel( "Remote Object Webcam Controller (ROWC)" ) ); //NOI18N
            panel.add( new JLabel( "by Jordan Ellis" ) ); //NOI18N
            panel.add( new JLabel( "Example Technical College" ) ); //NOI18N
            this.add( panel, BorderLayout.CENTER );
        }
    }
    
    /**
     * The VideoArchivePanel displays a list of video files, called video clips,
     * that have been archived and stored on this server.  A combo box is used
     * to list the different locations from which video was received from.  A
     * table is used to list the individual video clips.
     */
    static class VideoArchivePanel extends JPanel {
		
        JComboBox archiveLocationsComboBox;
        VideoTable videoTable;
        /**
         * Empty when nothing is selected; never null, so the equals calls below need no null
         * check.
         */
        String archiveCurrentLocation;
		private final MediaServerPanel owner;
        
        /**
         * Creates a new VideoArchive panel.
         */
        public VideoArchivePanel(MediaServerPanel msPanel) {
			owner = msPanel;
            videoTable = new VideoTable();
            // Must be set before the listener and the first load run, since both compare against
            // it.
            archiveCurrentLocation = "";
            this.setLayout(new GridBagLayout());
            
            archiveLocationsComboBox = new JComboBox();
            
            // Add listener for user selection of items
            archiveLocationsComboBox.addItemListener(new ItemListener() {
                // Fires for both the deselected and the newly selected item, so one change can
                // reload the table twice; each call reads the current selection, not the event's
                // item.
                public void itemStateChanged(ItemEvent event) {
                    Object selectedItem = archiveLocationsComboBox.getSelectedItem();
                    if (selectedItem != null) {
                        archiveCurrentLocation = selectedItem.toString();
                        videoTable.populateVideoTable(archiveCurrentLocation, Server.mediaStore);
                    } else {
                        archiveCurrentLocation = "";
                    }
                    System.out.println("Selected archive location " + archiveCurrentLocation);
                }
            });
            populateArchiveLocationsComboBox();

            // Layout the GUI
            JScrollPane videoPane = new JScrollPane(videoTable);
            this.add( new JLabel("Video Archive:"), 
                new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NORTH, new Insets(0, 10, 10, 0 ), 0, 0));
            
            this.add( archiveLocationsComboBox, 
                new GridBagConstraints( 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NORTH, new Insets(0, 10, 10, 0 ), 0, 0));
            
            this.add( videoPane, 
                new GridBagConstraints( 0, 1, 2, 1, 2.0, 2.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 0 ), 0, 0));
        }
        
        /**
         * Adds a new video clip to the list of videos for a location.  If this
         * is a brand new location, then we add the location to the combo
         * box.
         */
        public void addNewVideoFromLocation(String location) {
            int count = archiveLocationsComboBox.getItemCount();
            boolean foundIt = false;
            for (int i = 0; i < count && !foundIt; i++) {
                // Only Strings are ever added to the combo box, so the cast holds.
                String loc = (String)archiveLocationsComboBox.getItemAt(i);
                if (loc.equals(location))
                    foundIt = true;
            }

            // A new location goes to the end of the combo box; it is shown at once only when the
            // combo box was empty and the add selects it.
            if (!foundIt) {
                System.out.println("Adding new location: " + location);
                archiveLocationsComboBox.addItem(location);
            } else if (archiveCurrentLocation.equals(location))
                videoTable.populateVideoTable(location, Server.mediaStore);
        }

        public void removeVideoFromLocation(String location) {
            // The location stays in the combo box even after its last clip is gone.
            if (archiveCurrentLocation.equals(location))
                videoTable.populateVideoTable(location, Server.mediaStore);
        }
        
        private void populateArchiveLocationsComboBox() {
            String [] locations = null;
            
            try{
                // Make the IPC call to the server to get the list of locations
                System.out.println("Retrieving archive locations from MediaStore...");
                locations = Server.mediaStore.getArchiveLocations();
                // An empty array means the database has no rows yet; the combo box stays empty.
                if (locations.length == 0) {
					owner.setInfo("No archived video available yet.");
                }
                else if (!locations[0].equals("")) {
                    for (int i = 0; i < locations.length; i++)
                        archiveLocationsComboBox.addItem(locations[i]);
                
                    // Make the current location the first one in the list so user sees
                    // something right away in the table
                    // The first addItem already selected item 0 and the listener loaded it; this
                    // sets the same location and reloads it explicitly.
                    archiveCurrentLocation = (String) archiveLocationsComboBox.getItemAt(0);
                    videoTable.populateVideoTable(archiveCurrentLocation, Server.mediaStore);
                }
            }
        catch (LocationsUnavailable e) {
            System.out.println("Unable to get locations from database.");
                owner.showError("Error retrieving locations from the Server.");
        }
        catch (Exception e) {
            // Catches any other failure of the call, for example one raised while reading the
            // reply.
            System.out.println("Unable to get locations from Server.");
            e.printStackTrace();
                owner.showError("Error retrieving locations from the Server.");
        }
    } // end populateArchiveLocationsComboBox()
    
    } // end VideoArchivePanel
}
