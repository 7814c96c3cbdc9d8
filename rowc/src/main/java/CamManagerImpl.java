import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.Date;
import java.util.Hashtable;

import javax.media.MediaLocator;
import javax.media.protocol.SourceCloneable;

import rowc.CamManagerPOA;
import rowc.CamVideoCallback;
import rowc.VideoClip;

/**
 *	This class is the implementation of the CamManager remote Interface
 */
public class CamManagerImpl extends CamManagerPOA
{
	protected Hashtable callbacks;
	/**
	 * Holds the callback from the most recent start call; transmission and recording share it, so
	 * starting one replaces the other's callback.
	 */
	protected CamVideoCallback callback;
	
	//the name by which this CamManagerImpl is known to the server for future requests/remote callbacks
	private String camLocation;
	private String serverHostName=null;
	private RTPExport export;
	
	//filename to save the temporarily saved video
	private final String TEMP_VIDEO_FILENAME = "temp.mov";
	/**
	 * Checked and set under the object lock in the start methods; cleared by the stop methods and
	 * by the export thread.
	 */
	private boolean transmittingVideo=false;
	private boolean recordingVideo=false;
	
	/**
	 *	Constructor.
	 *	@param camLocation	the name of the CamProcessor using this object
	 */
	public CamManagerImpl(String camLocation)
	{
		this.camLocation = camLocation;
		export = new RTPExport();
		callbacks = new Hashtable();
	}
	
	/**
	 *	@param serverName	the name of the CORBA server
	 */
	public void setServerName(String serverName)
	{
		this.serverHostName=serverName;
	}
	
	/**
	 *	Transmits live video to the specified host.
	 *	@param clientHostName	The destination host.
	 *	@param callback	notified of the RTP address of the streaming video.
	 *	@return true if transmitting, false if already transmitting
	 */
	public synchronized boolean startTransmission(String clientHostName, CamVideoCallback callback)
	{
		System.out.print("startTransmission ");
		
		// Only one transmission at a time; the flag stays set until stopTransmission, though the
		// transmit call below returns at once.
		if( transmittingVideo )
			return false;
		else
			transmittingVideo = true;
		
		this.callback = callback;

		// RTP stream context
		String videoContext = "rtp://"+clientHostName+":5050/video";

		// For the debugging of streaming.
		System.out.println("sending to "+videoContext);
		CamProcessor.transmitVideo(clientHostName);
        callback.videoAvailable(videoContext);

        return true;
	}
	
	/**
	 * stops video transmission
	 */
	public void stopTransmission()
	{
		System.out.println("stopTransmission called");
		transmittingVideo = false;
		CamProcessor.stopTransmitVideo();
	}

	/**
	 *	Starts recording the video stream, calls back newRecording when finished
	 *	@param maxTime		Max recording time
	 *	@return true if recording, false if already recording	
	 */
	public synchronized boolean startRec(int maxTime, CamVideoCallback callback)
	{
		System.out.println("startRec called");
		// Cleared by the export thread when it finishes or by stopRec.
		if( recordingVideo )
			return false;
		else
			recordingVideo = true;
		
		this.callback = callback;
		
		//begin recording
		ExportThread thread = new ExportThread(this, maxTime);
		// Returns before recording ends; the outcome reaches the caller only through
		// callback.newRecording.
		thread.start();
		
		System.out.println("startRec finished.");
		return true;
	}

	/**
	 * Writes the current video clip out to a data stream and transmits
	 * it over a Socket connection to the server. 
	 *	@return false if the file could not be sent
	 */
	private boolean transmitFile()
	{
		Socket fileSocket = null;
		BufferedOutputStream outStream = null;
		BufferedInputStream fileIn = null;
		
		try
		{
			//set up socket connection to server
			System.out.println("Writing file to server socket: "+
								serverHostName+":"+FileServer.FILE_SERVER_PORT);
			// Protocol: the camera location and a newline, then the raw file bytes; no length is
			// sent, so closing the stream marks the end of the file.
			fileSocket = new Socket(serverHostName, FileServer.FILE_SERVER_PORT);
			
			outStream = new BufferedOutputStream(fileSocket.getOutputStream());
	
			//file to be transmitted
			File sendFile = new File(TEMP_VIDEO_FILENAME);
			fileIn = new BufferedInputStream(new FileInputStream(sendFile));

			//send cam name to server socket server
			String camName = this.camLocation+"\n";
			outStream.write(camName.getBytes());
	
			// Copied one byte at a time; the buffered streams keep this from being one system call
			// per byte.
			int val=0;
	
			//fileIn reads the file as a byte stream
			for(val = fileIn.read(); val != -1; val = fileIn.read())
			outStream.write(val);
	
			//clean up
			fileIn.close();
			// Closing a socket's output stream also closes the socket.
			outStream.close();
			//server thread closes socket once file saved
			return true;
		}
		catch(Exception e)
		{
			System.out.println("Error transmitting file to Server.");
			e.printStackTrace();
			//release what was opened before the error
			try
			{
				if(fileIn != null)
					fileIn.close();
				if(fileSocket != null)
					fileSocket.close();
			}
			catch(Exception ex)
			{
				System.out.println(ex.getMessage());
			}
			return false;
		}
	}
	
	/**
	 *	Inner class which runs as a seperate thread for exporting a file to disk
	 */
	static class ExportThread extends Thread
	{
		private int maxRecTime; 
		private final CamManagerImpl manager;
		
		ExportThread(CamManagerImpl manager, int maxRecTime)
		{
			this.manager = manager;
			this.maxRecTime = maxRecTime;
		}
		
		public void run()
		{
			String dir = System.getProperty("user.dir");
			String toFile = dir+"/"+ manager.TEMP_VIDEO_FILENAME;
			
			MediaLocator mediaLocator = new MediaLocator("file:/" + toFile);
			System.out.println("Starting RTPExport...");
			CamProcessor.lblInfo.setText("Recording to file... ");
			// The export reads a clone of the shared source, so the live preview keeps its own
			// stream.
			if(!manager.export.startExport(((SourceCloneable)CamProcessor.dataSource).createClone(), mediaLocator, maxRecTime))
			{
				System.err.println("RTPExporting failed");
				// A clip with empty name and location and zero sizes is the failure signal sent to
				// the callback.
				VideoClip clip = new VideoClip("", "", 0, 0, 0L);
				manager.callback.newRecording(clip);
				manager.recordingVideo = false;
			}
			else
			{
				VideoClip clip = new VideoClip();
				clip.location  	= manager.camLocation;
				clip.timeStamp 	= System.currentTimeMillis();
				clip.name 		= (new Date(clip.timeStamp)).toString();
				// Spaces and colons become underscores, e.g. "Day Mon dd hh:mm:ss zzz yyyy"
				// becomes "Day_Mon_dd_hh_mm_ss_zzz_yyyy".
				clip.name = clip.name.replace(' ', '_');
				clip.name = clip.name.replace(':', '_');
				// The long length is narrowed to int, so past 2,147,483,647 bytes the value wraps.
				clip.size		= (int)(new File(manager.TEMP_VIDEO_FILENAME)).length();
				clip.length 	= manager.export.actualRecTime;
				
				CamProcessor.lblInfo.setText("Transmitting to server... ");
				
				//a clip the server never got is reported as a failed recording
				if(!manager.transmitFile())
					clip = new VideoClip("", "", 0, 0, 0L);
				
				CamProcessor.lblInfo.setText("");				
				//callback to server with clip data
				manager.callback.newRecording(clip);
				// Cleared only after the callback returns, so a new startRec is refused until
				// then.
				manager.recordingVideo = false;
			}
			
		}
	}//end InnerClass ExportThread
	
	/**
	 *	Stops recording the video stream
	 */
	public void stopRec()
	{
		System.out.println("stopRec called");
		export.stopExport();
		recordingVideo = false;
	}
}
