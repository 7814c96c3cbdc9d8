import java.awt.Dimension;

import javax.media.ConfigureCompleteEvent;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataSink;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Processor;
import javax.media.RealizeCompleteEvent;
import javax.media.control.TrackControl;
import javax.media.format.VideoFormat;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.DataSource;

/**
 * VideoTransmitter sends the video of a data source as JPEG over RTP to
 * rtp://host:port/video, through a Processor whose output goes to an RTP
 * DataSink.
 */
public class VideoTransmitter implements ControllerListener {

    /**
     * The processor of this transmission once started; MediaStoreImpl reads its
     * duration and media time to know when a clip has been sent.
     */
    public Processor processor = null;

    private DataSource dataSource;
    private String ipAddress;
    private String port;
    /**
     * Kept separate from processor, which is published only once the whole start has succeeded.
     */
    private Processor myProcessor = null;
    private DataSink rtpTransmitter = null;

    private Object waitSync = new Object();
    /**
     * Once a ControllerClosedEvent sets it false, nothing sets it back. Every later waitForState
     * on this instance then fails.
     */
    private boolean stateTransitionOK = true;

    public VideoTransmitter(DataSource dataSource, String ipAddress, String port) {
        this.dataSource = dataSource;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    /**
     * Starts the transmission.
     *
     * @return null if the transmission started, else a message saying why not.
     */
    public synchronized String start() {
        String result = createProcessor();
        if (result == null)
            result = createTransmitter();
        // Closing releases the data source. It also posts a ControllerClosedEvent, which clears
        // stateTransitionOK.
        if (result != null) {
            if (myProcessor != null)
                myProcessor.close();
            return result;
        }
        // The sink is already open and started, so the processor starts only when its output has
        // somewhere to go.
        processor = myProcessor;
        myProcessor.start();
        return null;
    }

    /**
     * Stops the transmission and releases the processor and the RTP sink.
     */
    public synchronized void stop() {
        if (myProcessor != null) {
            myProcessor.stop();
            myProcessor.close();
        }
        if (rtpTransmitter != null) {
            try {
                // A failing stop is only printed, so close below still runs.
                rtpTransmitter.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            rtpTransmitter.close();
            rtpTransmitter = null;
        }
    }

    private String createProcessor() {
        try {
            myProcessor = Manager.createProcessor(dataSource);
        } catch (Exception e) {
            return "Couldn't create processor: " + e;
        }
        // The listener is added before configure so that ConfigureCompleteEvent cannot be missed.
        myProcessor.addControllerListener(this);

        // configure and realize return at once; waitForState blocks until the state is reached or
        // the processor closes.
        myProcessor.configure();
        if (!waitForState(Processor.Configured))
            return "Couldn't configure processor";

        // The output is RTP, with the first video track sent as JPEG and every
        // other track left out.
        myProcessor.setContentDescriptor(new ContentDescriptor(ContentDescriptor.RAW_RTP));
        TrackControl[] tracks = myProcessor.getTrackControls();
        boolean videoTrack = false;
        for (int i = 0; i < tracks.length; i++) {
            Format format = tracks[i].getFormat();
            if (!videoTrack && tracks[i].isEnabled() && format instanceof VideoFormat) {
                // setFormat returns null for an unsupported format. That track is then disabled,
                // and later video tracks are still tried.
                videoTrack = tracks[i].setFormat(jpegFormat((VideoFormat) format)) != null;
                tracks[i].setEnabled(videoTrack);
            } else
                tracks[i].setEnabled(false);
        }
        if (!videoTrack)
            return "Couldn't find a video track to send as JPEG";

        myProcessor.realize();
        if (!waitForState(Controller.Realized))
            return "Couldn't realize processor";
        return null;
    }

    /**
     * JPEG over RTP carries frame sizes in multiples of 8 pixels, so the size
     * is rounded down to that.
     */
    private static VideoFormat jpegFormat(VideoFormat format) {
        Dimension size = format.getSize();
        if (size == null)
            return new VideoFormat(VideoFormat.JPEG_RTP);
        // Integer division rounds down, so 321 x 241 becomes 320 x 240.
        Dimension rtpSize = new Dimension(size.width / 8 * 8, size.height / 8 * 8);
        return new VideoFormat(VideoFormat.JPEG_RTP, rtpSize, Format.NOT_SPECIFIED,
                Format.byteArray, Format.NOT_SPECIFIED);
    }

    private String createTransmitter() {
        String rtpURL = "rtp://" + ipAddress + ":" + port + "/video";
        try {
            // getDataOutput is only valid once the processor is Realized, which createProcessor
            // has ensured.
            rtpTransmitter = Manager.createDataSink(myProcessor.getDataOutput(), new MediaLocator(rtpURL));
            rtpTransmitter.open();
            rtpTransmitter.start();
        } catch (Exception e) {
            rtpTransmitter = null;
            return "Couldn't create RTP data sink for " + rtpURL + ": " + e;
        }
        return null;
    }

    private boolean waitForState(int state) {
        synchronized (waitSync) {
            try {
                // The state is checked and waited on under the same lock that controllerUpdate
                // notifies under, so no notification is lost in between. The loop also re-checks
                // after waking for the other completion event. An interrupt ends the wait and
                // returns the current flag.
                while (myProcessor.getState() < state && stateTransitionOK)
                    waitSync.wait();
            } catch (Exception e) {
            }
        }
        return stateTransitionOK;
    }

    /**
     * Called on the processor's event thread, not the thread waiting in start.
     */
    public void controllerUpdate(ControllerEvent evt) {
        if (evt instanceof ConfigureCompleteEvent || evt instanceof RealizeCompleteEvent) {
            synchronized (waitSync) {
                waitSync.notifyAll();
            }
        } else if (evt instanceof ControllerClosedEvent) {
            synchronized (waitSync) {
                stateTransitionOK = false;
                waitSync.notifyAll();
            }
        }
    }
}
