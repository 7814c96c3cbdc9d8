import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.media.Duration;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Time;
import javax.media.protocol.DataSource;

import rowc.MediaArchiveCallback;
import rowc.MediaStorePOA;
import rowc.MediaStorePackage.ClipsHolder;
import rowc.MediaStorePackage.LocationsUnavailable;
import rowc.VideoClip;
import rowc.event.MediaArchiveEvent;
import rowc.event.MediaArchiveListener;

/**
 * MediaStoreImpl is the implementation of the servant for operations on the 
 * MediaStore that run on the MediaServer.  MediaStore allows objects to add
 * themselves as a MediaArchiveCallback so they are
 * notified of all added or deleted media files.  The MediaStore also keeps
 * track of all archived media in a database so clients can view all media and
 * also select media to play back.
 *
 * @see MediaStore
 * @see MediaStoreHelper
 * @see VideoTable
 *
 */
public class MediaStoreImpl extends MediaStorePOA {
    
    /**
     * A set, so adding the same listener twice has no effect; notification order is unspecified.
     */
    private Set mediaArchiveListeners;
    
    /**
     * Keyed by id: one callback per cam controller, and registering again replaces the
     * earlier callback.
     */
    private Hashtable mediaListeners;
    
    /**
     * Creates a new MediaStoreImpl and initializes the list of
     * media archive listeners.
     */
    public MediaStoreImpl() {
        mediaArchiveListeners = new HashSet(1);
        mediaListeners = new Hashtable();
    }
    
    /**
     * Adds a media archive listener to the list of those interested in finding
     * out about media archive events.  There is no restriction on the number
     * of listeners that can be added.
     *
     * @param listener  listener to add
     */
    public void addMediaArchiveListener(MediaArchiveListener listener) {
        mediaArchiveListeners.add(listener);
    }
    
    /**
     * Sends an added video event to all listeners.
     */
    private void sendAddVideoEvents(String location) {
        // An exception from a listener ends this loop and propagates to the caller, skipping the
        // remaining listeners.
        Iterator it = mediaArchiveListeners.iterator();
        while(it.hasNext()) {
            MediaArchiveListener l = (MediaArchiveListener)it.next();
            l.addVideo(new MediaArchiveEvent(location));
        }
    }
    
    /**
     * Sends a remove video event to all listeners.
     */
    private void sendRemoveVideoEvents(String location) {
        Iterator it = mediaArchiveListeners.iterator();
        while(it.hasNext()) {
            MediaArchiveListener l = (MediaArchiveListener)it.next();
            l.removeVideo(new MediaArchiveEvent(location));
        }
    }
    
    /**
     * Adds a media listener that allows a cam controller to be notified of added
     * or deleted media files at a particular location.  If this cam controller is
     * already connected to this media store, then the original MediaArchiveCallback
     * object will be overwritten.  There is no restriction on the number of
     * listeners that can be added.
     *
     * @param id string representing the object representing this cam controller
     * @param callback object that implements the MediaArchiveCallback abstract class
     *
     * @see #removeMediaArchiveListener(String)
     */
    public synchronized void addMediaArchiveListener(String id, MediaArchiveCallback callback) { 
        System.out.println("addMediaArchiveListener called for " + id);
        // Runs under this object's lock, so it cannot interleave with a store or delete that is
        // notifying callbacks.
        mediaListeners.put(id, callback);
    }
    
    /**
     * Removes the cam controller that matches the cam controller's id from the list of object
     * interested in media archive events.
     *
     * @param id string representing the object of the cam controller
     *
     * @see #addMediaArchiveListener(String, MediaArchiveCallback)
     */
    public synchronized void removeMediaArchiveListener(String id) {
        System.out.println("removeMediaArchiveListener called for " + id);
        mediaListeners.remove(id);
    }
    
    /**
     * Notifies all cam controllers of a newly added video file.
     *
     * @param loc location the video is being sent from
     */
    private void notifyAddMedia(String loc) {
        // Notify all cam controllers of the new media files.
        Enumeration en = mediaListeners.elements();
        System.out.println("Notifying all cam controllers of new media from " + loc);
        while (en.hasMoreElements()) {
            // Called while the synchronized caller holds the lock, so each callback finishes
            // before another store, delete, register or unregister can proceed.
            MediaArchiveCallback callback = (MediaArchiveCallback) en.nextElement();
            callback.addVideo(loc);
        }
    }
    
    /**
     * Notifies all cam controllers of a deleted video file.
     *
     * @param loc location the deleted video was associated with
     */
    private void notifyDeleteMedia(String loc) {
        // Notify all cam controllers of the deleted media files.
        Enumeration en = mediaListeners.elements();
        System.out.println("Notifying all cam controllers to delete media from " + loc);
        while (en.hasMoreElements()) {
            MediaArchiveCallback callback = (MediaArchiveCallback) en.nextElement();
            callback.removeVideo(loc);
        }
    }

    /**
     * getArchiveLocations retrieves from the database the list of locations that video
     * has been archived from.
     *
     * @return array of strings containing the locations from which video has been archived.
     *
     * @exception LocationsUnavailable thrown if the database is inaccessible or an error occurs.
     */
    public synchronized String [] getArchiveLocations() throws LocationsUnavailable {
        // Replaced on success; every failure path throws LocationsUnavailable, so this initial
        // value is not returned.
        String [] result = {""};
        
        try {
            Statement stmt = Server.connection.createStatement();
            // DISTINCT yields each location once; without ORDER BY the order is whatever the
            // database returns.
            ResultSet rs = stmt.executeQuery("SELECT DISTINCT location FROM media");
            Vector v = new Vector(10);
            while(rs.next()) {
                String location = rs.getString(1);
                v.addElement(location);
            }
            rs.close();
            stmt.close();
            
            result = new String[v.size()];
            v.copyInto(result);
        }
        catch(SQLException e) {
            System.err.println("Error retrieving data from database.");
            e.printStackTrace();
            throw new LocationsUnavailable();
        }
        catch(Exception e) {
            System.err.println("General error retrieving data from database.");
            e.printStackTrace();
            throw new LocationsUnavailable();
        }

        return result;
    } // getArchiveLocations()
    
    /**
     * getAllVideoDetails is responsible for populating an array of VideoClip
     * objects that exist at a particular location, as recorded in the database.
     * 
     * @param location the location where the listed videos were sent to.
     * @param clipsHolder the array of video clip info that the server fills out and returns.
     */
    public void getAllVideoDetails(String location, ClipsHolder clipsHolder) {
        // On a database error clipsHolder.value is left as it was, since it is assigned only after
        // the whole result set is read.
        Vector v = new Vector();
        
        try {
            // Execute the query
            String query = "SELECT name, size, length, timestamp FROM media WHERE location = ? ORDER BY timestamp";
            PreparedStatement stmt = Server.connection.prepareStatement(query);
            stmt.setString(1, location);
            ResultSet rs = stmt.executeQuery();
            
            // Retrieve the result set
            while(rs.next()) {
                // Fill out video clip info
                VideoClip clip = new VideoClip();
                clip.location = location;
                clip.name = rs.getString(1);
                clip.size = rs.getInt(2);
                clip.length = rs.getInt(3);
                clip.timeStamp = rs.getLong(4);
                v.addElement(clip);
            }
            rs.close();
            stmt.close();
            
            // Put all video clip info into the ClipsHolder object
            // so the client can view it.
            clipsHolder.value = new VideoClip[v.size()];
            v.copyInto(clipsHolder.value);
            
        }
        catch(SQLException e) {
            System.err.println("Error retrieving data from database.");
            e.printStackTrace();
        }
        catch(Exception e) {
            System.err.println("General error retrieving data from database.");
            e.printStackTrace();
        }
    } // getAllVideoDetails()
    
    /**
     * storeVideo is responsible for storing a VideoClip to the server and
     * notifying all listeners of the video clip's availability.  All video
     * clips that are sent to the server are stored to the video directory
     * and the video clip information is saved in a database.  
     *
     * If the video clip cannot be renamed in the directory, nothing is stored.
     *
     * @param clip the VideoClip to be stored
     */
    public synchronized void storeVideo(VideoClip clip) {
        System.out.println("sendVideo received new video:");
        System.out.println("name: " + clip.name);
        System.out.println("location: " + clip.location);
        System.out.println("size: " + clip.size);
        System.out.println("length: " + clip.length);
        System.out.println("timestamp: " + clip.timeStamp);
        
        // Contrust the full path of the filename that the video transmittion should
        // have put in the video directory.  It must be renamed based on the location
        // it came from and its video clip name.
        String fileLoc = "video/" + clip.location + ".mov";
        File fileHandle = new File(fileLoc);
        String filenameNew = "video/" + clip.location + "_" + clip.name + ".mov";
		boolean renamed = false;

        // Both paths are resolved canonically, so a location or name holding ".." or a separator
        // that leads outside video/ stores nothing.
        if (!isInVideoDirectory(fileHandle) || !isInVideoDirectory(new File(filenameNew))) {
            System.out.println("Invalid video location or name: " + filenameNew);
            return;
        }

		try {
			renamed = fileHandle.renameTo(new File(filenameNew));

			// If we were not able to rename the file initialy, then we'll wait
			// 5 seconds for the file to be downloaded to the directory and
			// try 5 times to rename it.
			int count = 0;
			// Six attempts in all: one immediate and up to five more, one second apart. The method
			// holds the lock while sleeping, so other synchronized calls wait up to about five
			// seconds.
			while (count < 5 && renamed == false) {
				count++;
				Thread.sleep(1000);
				renamed = fileHandle.renameTo(new File(filenameNew));
			}//end while
		} // end try
		catch (InterruptedException e) {
			// An interruption stops the retries; renamed keeps the result of the last attempt.
			System.out.println("Error while trying to wait for file to download.");
			e.printStackTrace();
		}//end catch
            
        // Give up if the file could not be renamed
        if (!renamed) {
            // Nothing is inserted and no listener is notified when the rename fails.
            System.out.println("Error trying to rename file from " + fileHandle + " to " + filenameNew);
            return;
        }

        // ================== BEGIN database stuff here ===========================
        // If we don't have a database connection, then don't try to store the video
        if (!Server.connectedToDB) {
            // The renamed file stays in video/, but no row is written and no listener is notified.
            System.out.println("Can't store media file... not connected to database.");
            return;
        }
        
        // Insert into database...
        try {
            String s = "insert INTO media (location, name, size, length, timestamp) VALUES (?, ?, ?, ?, ?)";
            PreparedStatement pstmt = Server.connection.prepareStatement(s);
            pstmt.setString(1, clip.location);
            pstmt.setString(2, clip.name);
            pstmt.setInt(3, clip.size);
            pstmt.setInt(4, clip.length);
            pstmt.setLong(5, clip.timeStamp);
            pstmt.execute();
            pstmt.close();
        }
        catch(SQLException e) {
            // No listener is told of a clip whose row was not saved.
            System.err.println("Error saving to database.");
            e.printStackTrace();
            return;
        }
        // ================== END database stuff here ===========================

        // Notify all listeners that a new video has arrived.
        sendAddVideoEvents(clip.location);
        notifyAddMedia(clip.location);
        System.out.println("sendVideo is done.");
    }
    
    /**
     * deleteVideos removes a number of video clips from the database and video directory.  
     * All listeners are then notified that these files have been removed.
     *
     * @param location the location where the listed videos were sent to.
     * @param deleteList array of strings of the names of the video clips that need to be deleted.
     *
     * @return false if any video clip failed to be deleted.
     */
    public synchronized boolean deleteVideos(String location, String [] deleteList) {
        System.out.println("deleteVideos with location: " + location);
        // With an empty deleteList the method returns true and still sends both notifications.
        boolean success = true;

        // Delete the database entries and the files in the video directory
        try
        {
            String sDelete = "DELETE FROM media WHERE location=? AND name=?";
            PreparedStatement pstmt = Server.connection.prepareStatement(sDelete);
            
            // Loop through all videos.  If we encounter an error, we stop deleting.
            for (int i = 0; i < deleteList.length && success; i++) {
                File file = new File("video/" + location + "_" + deleteList[i] + ".mov");
                if (!isInVideoDirectory(file)) {
                    System.err.println("Invalid video location or name: " + deleteList[i]);
                    // Setting success to false makes the continue end the loop.
                    success = false;
                    continue;
                }
                pstmt.setString(1, location);
                pstmt.setString(2, deleteList[i]);
                int deleteCount = pstmt.executeUpdate();
                // Both zero matches and more than one matching row count as failure; with
                // duplicates every matching row is already gone and the file is kept.
                if (deleteCount != 1) {
                    success = false;
                }
                
                // Only delete the file from the video directory if we actually were able to 
                // delete the database entry.
                if (success == true) {
                    // The file is deleted only after its row; if the file delete fails, the row
                    // has already been removed.
                    success = file.delete();
                    if (!success) {
                        System.err.println("Error deleting file: " + file.getAbsolutePath());
                    }
                }
                else {
                    System.err.println("Error trying to delete from database using command: " + sDelete + "\nDeleted " + deleteCount + " rows.");
                }
            }//end for
            pstmt.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
            
        // Sent whether or not any clip was actually deleted.
        sendRemoveVideoEvents(location);
        notifyDeleteMedia(location);
        return success;
    } // deleteVideos()
    
    /**
     * getVideoStream is responsible for transmitting a previously saved video
     * clip to a player.  The video is streamed over RTP directly from this server
     * to the given address.
     *
     * @param location the location where the listed videos were sent to.
     * @param videoName the name of the video at that location.
     * @param ipAddress the address the video is streamed to.
     *
     * @return the RTP URL of the stream.
     */
    public synchronized String getVideoStream(String location, String videoName, String ipAddress) {
        // Compose the filename we want to stream the media from
        String userDir = System.getProperty("user.dir");
        // Built from user.dir, which is also where the relative "video" in isInVideoDirectory
        // resolves, so the check compares like with like.
        String openStr = userDir + "/" + "video/" + location + "_" + videoName + ".mov";
        if (!isInVideoDirectory(new File(openStr))) {
            System.err.println("Invalid video location or name: " + openStr);
            return "";
        }

        // Find a port that we can send on.
        int port = findOpenPort();

        String streamURL = "rtp://" + ipAddress + ":" + port + "/video";
        System.out.println("About to transmit file: " + openStr);
        // Transmission runs on its own thread; the URL is returned before it has started.
        TransmitterThread transThread = new TransmitterThread(this, ipAddress, port, openStr);
        transThread.start();

        return streamURL;
    }

    /**
     * Returns true if the given file lies inside the video directory.
     */
    private static boolean isInVideoDirectory(File file) {
        try {
            // The trailing separator keeps a sibling such as "video2" from matching, and rejects
            // the video directory itself.
            String base = new File("video").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
        catch (IOException e) {
            // A path that cannot be resolved is treated as outside the directory.
            return false;
        }
    }

    /**
     * findOpenPort is responsible for locating a free port with an even port number.
     * Even port numbers are needed for RTP transmission since RTCP communications are
     * transmitted via ports one greater than the data port.
     *
     * @return port number that is currently available (always an even number)
     */
    private int findOpenPort() {
        int i = 0;

        // Let the system pick a free port, then try even-numbered ports
        // from the one above it.
        boolean done = false;
        while (!done) {
            try {
                // On the first pass i is 0, which lets the system choose a free port; the socket is
                // closed at once so the transmitter can bind it.
                ServerSocket tempSocket = new ServerSocket(i);
                i = tempSocket.getLocalPort();
                tempSocket.close();

                // Some systems only ever hand out odd ports for port 0, so an odd port is
                // followed by a try of the even port above it; the loop has no attempt limit.
                if (i % 2 == 0)
                    done = true;
                else
                    i++;
            }
            catch (Exception e) {
                System.out.println(e);
                System.out.println("Port " + i + " is taken.  Try next one...");
                i += 2;
            }
        }
        System.out.println("Free port: " + i);
        return i;
    }
    
    /**
     * Outside thread class used to transmit a .mov file across the network using
     * RTP (UDP packets).
     */
    static class TransmitterThread extends Thread {
		
		private final MediaStoreImpl owner;
        private String ipAddress;
        private int port;
        private String fileName;

        /**
         * Creates a transmitter thread that sends the given file to the given
         * address and port.
         */
        TransmitterThread(MediaStoreImpl msImpl, String ipAddr, int portNum, String videoFile) {
			owner = msImpl;
            ipAddress = ipAddr;
            port = portNum;
            fileName = videoFile;
        }

        public void run() {
            // Create a media locator from the filename
            MediaLocator mediaLocator;
            DataSource dataOutput;

            System.out.println("About to start VideoTransmitter...");
            
            // Create a data source from the video file
            // so it can be sent to the VideoTransmitter class.
            try {
                mediaLocator = new MediaLocator("file:/" + fileName);

                dataOutput = Manager.createDataSource(mediaLocator);
            }
            catch (Exception e2) {
                System.out.println("Error creating data source from file: " + fileName);
                e2.printStackTrace();
                return;
            }

            // Instantiate and run the video transmitter
            VideoTransmitter videoTransmitter = new VideoTransmitter(dataOutput, ipAddress, Integer.toString(port));
            String result = videoTransmitter.start();

            // result will be non-null if there was an error. The return
            // value is a String describing the possible error. Print it.
            if (result != null) {
                System.err.println("Failed to start VideoTransmitter: " + result);
            }
            else {
                System.out.println("Started VideoTransmitter.");
            }

            // This is the code that waits for the video file to finish transmitting
            Time duration = videoTransmitter.processor.getDuration();

            // Without a known duration the loop below waits at most 20 seconds.
            if (duration == Duration.DURATION_UNKNOWN)
            {
                System.out.println("Unknown duration... run for 20 seconds.");
                // 20 × 1000 × 1000 × 1000 = 20,000,000,000 ns; the long suffixes are needed
                // because this exceeds the int maximum of 2,147,483,647.
                duration = new Time(20L * 1000L * 1000L * 1000L);
            }

            System.out.println("getDuration  = " + duration.getNanoseconds());

            // Starting at -1 lets the first check pass even when media time is already 0.
            long prevMediaTime = -1;
            long mediaTime = videoTransmitter.processor.getMediaNanoseconds();
            int errorCount = 0;
            // Polls once a second; ends when media time reaches the duration, stops advancing
            // between two polls, or reads zero five times.
            while (mediaTime < duration.getNanoseconds() && prevMediaTime != mediaTime && errorCount < 5)
            {
                System.out.println("getMediaTime = " + mediaTime);
                prevMediaTime = videoTransmitter.processor.getMediaNanoseconds();
                try{
                    Thread.sleep(1000);
                }
                catch(InterruptedException e2){}
                mediaTime = videoTransmitter.processor.getMediaNanoseconds();
                if (mediaTime == 0)
                {
                    // A zero reading is turned into 1 so it differs from the zero read before the
                    // sleep and does not end the loop as a stall; it counts toward the five-error
                    // limit instead.
                    mediaTime = 1;
                    errorCount++;
                }
            }//end while()

            dataOutput.disconnect();
            System.out.println("About to stop vt...");
            videoTransmitter.stop();
            System.out.println("Stopped transThread");
        } // run()
    } // end TransmitterThread class
}//end MediaStoreImpl
