/*
 * Receives uploaded video files over TCP port 3000. Creating an instance binds the server socket
 * and starts its own accept loop, and a bind failure is thrown from the constructor. Each accepted
 * socket gets a Connect thread that reads a first line as the file name, writes the rest of the
 * stream to video/<name>.mov and closes the socket. The sender is expected to write one name line
 * followed by raw bytes, then close its side.
 */
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class FileServer extends Thread
{
	public static final int FILE_SERVER_PORT = 3000;
	
	private ServerSocket myServer;
	
	public FileServer() throws Exception
	{
		super();
		// If the port is already bound, the exception propagates and the thread is never started.
		myServer = new ServerSocket( FILE_SERVER_PORT);
		System.out.println("File Server listening on port "+FILE_SERVER_PORT+" for incoming video files.");
		this.start();
	}
	
	public void run()
	{
		// The loop has no exit; accept errors are logged and listening continues.
		while( true )
		{
			try
			{
				//block on accept
				Socket connectionToClient = myServer.accept();
				System.out.println("Recieving a new video file from: "+connectionToClient.getInetAddress());
				// Connect starts itself in its constructor, so no reference needs to be kept.
				new Connect(this, connectionToClient);				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	static class Connect extends Thread
	{
		private Socket client;
		private BufferedInputStream inStream;
		private FileOutputStream outStream;
		private String fileName;
		
		private final FileServer server;
		
	  	public Connect(FileServer server, Socket cl)
	  	{
	  		this.server = server;
	  	    this.inStream = null;
	  	    this.outStream = null;
      		this.client = cl;
      	    
      	    try
      	    {
      	    	// If the input stream cannot be obtained, the socket is closed and the thread is
      	    	// never started.
      	    	this.inStream = new BufferedInputStream(this.client.getInputStream());
      	    }
      	    catch ( Exception e)
      	    {
      	      try
      	      {
      	        this.client.close();
      	      }
      	      catch(Exception ex)
      	      {
      	        System.out.println(ex.getMessage());
      	      }
      	      return;
      	    }
      	    start();
      	}
      	
      	public void run()
      	{
      		try
      		{		
      				StringBuffer fileName = new StringBuffer("video/");
      	    		int val;

      				//read first line to get the file name
      				for(val = this.inStream.read(); (val != '\n') && (val != -1); val = this.inStream.read())
      				{
      					char c = (char)val;
      					//keep the file inside the video directory
      					if( c == '/' || c == '\\' )
      						c = '_';
      					fileName.append(c);
      				}
      					
      				//append the file extension
      				fileName.append(".mov");
      				
      				//if requestd directory does not exist, create it
      				File dir = new File("video");
      				// mkdir is tried only when video is not already a directory; if it fails the
      				// connection is closed without reading the file body.
      				if( !dir.isDirectory() && false == dir.mkdir() )
      				{
      					System.err.println("Error creating a 'video' directory in which to store video files.");
			       		this.inStream.close();
			       		client.close();
			       		return;
      				}
		       		
		       		//now open up outstream using filename read from socket
		       		this.outStream = new FileOutputStream(fileName.toString());
		       		
		       		//read video file from stream
		       		for(val = this.inStream.read();  val != -1; val = this.inStream.read())
		       			this.outStream.write(val);
		       		this.inStream.close();
		       		this.outStream.close();
		       		
		       		client.close();
      				System.out.println("Saved video file to "+fileName);
      		}
      		catch(Exception e)
      		{
      			System.out.println("Error incurred while writing socket input to file.");
      			e.printStackTrace();
      			//release the file and the connection
      			try
      			{
      				// outStream is still null when the failure happened before the file was
      				// opened.
      				if( this.outStream != null )
      					this.outStream.close();
      				client.close();
      			}
      			catch(Exception ex)
      			{
      				System.out.println(ex.getMessage());
      			}
      		}
      	}
	}
}
