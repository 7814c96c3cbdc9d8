/*
 * Starts a VideoTransmitter on a clone of CamProcessor.dataSource, aimed at the given host on port
 * 5050, and shows the target in CamProcessor.lblInfo. It then polls once a second until it is told
 * to finish, and stops the transmitter.
 */
import javax.media.protocol.SourceCloneable;

/* ************************************************************************
 * TransmitterThread is just a thread that fires up VideoTransmitter
 * to start broadcasting video.
 * ************************************************************************/
class TransmitterThread extends Thread {
    private String hostName;
    TransmitterThread(String hostName) { 
        this.hostName=hostName;
    }
    
    public void run() {
        System.out.println("About to start VideoTransmitter...");
        CamProcessor.vt = new VideoTransmitter( 
                     ((SourceCloneable)CamProcessor.dataSource).createClone(), 
                     hostName, 
                     "5050");

        // A non-null result is read as failure text; the thread ends at once and the wait loop
        // never runs.
        String result = CamProcessor.vt.start();
        if (result != null) {
            System.err.println("Failed to start VideoTransmitter: " + result);
            return;
        }
        System.out.println("Started VideoTransmitter.");
        CamProcessor.lblInfo.setText("Transmitting to host " + hostName + " on port 5050.");
  
        Thread myThread = Thread.currentThread();
      // Ends when another thread replaces or clears CamProcessor.transThread or sets quitting, so
      // stopping can lag by up to one second.
      while (CamProcessor.transThread == myThread && !CamProcessor.quitting) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        System.out.println("About to stop vt...");
        CamProcessor.vt.stop();
        CamProcessor.lblInfo.setText("");
        System.out.println("Stopped transThread");
    }
}
