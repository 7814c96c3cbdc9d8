/*
 * Tests the LAB Cam Processor through the CamManager reference it binds in the naming service. The
 * tests cover registration and the preview, live transmission, the rule that only one recording or
 * transmission runs at a time, and early stop. They also check how failed recordings are reported.
 * VideoCallback queues every stream URL and recorded clip the processor sends back so each test
 * can wait on them with a timeout; the archive and controller tests reuse it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import rowc.CamManager;
import rowc.CamManagerHelper;
import rowc.CamVideoCallback;
import rowc.CamVideoCallbackPOA;
import rowc.RegistrationHelper;
import rowc.VideoClip;

public class ProcessorTest {

    static CamManager camManager;

    @BeforeClass
    public static void start() throws Exception {
        Rowc.startProcessor();
        camManager = CamManagerHelper.narrow(Rowc.naming.resolve_str("CamManager_LAB"));
    }

    static class VideoCallback extends CamVideoCallbackPOA {
        final BlockingQueue<String> urls = new LinkedBlockingQueue<String>();
        final BlockingQueue<VideoClip> recordings = new LinkedBlockingQueue<VideoClip>();

        public void videoAvailable(String url) {
            urls.add(url);
        }

        public void newRecording(VideoClip clip) {
            recordings.add(clip);
        }
    }

    @Test
    public void processorRegistersItsLocationAndShowsVideo() throws Exception {
        String[] locations = RegistrationHelper.narrow(Rowc.naming.resolve_str("Registration")).getLocations();
        assertTrue(Arrays.asList(locations).contains("LAB"));
        // The processor's own preview panel gains a component once the camera shows.
        ProcessorVideoPanel panel = Rowc.find(Rowc.frame("Cam Processor"), ProcessorVideoPanel.class, 0);
        Rowc.waitFor(() -> panel.getComponentCount() > 0);
    }

    @Test
    public void watchPlaysTheLiveStreamUntilStopped() throws Exception {
        VideoCallback callback = new VideoCallback();
        CamVideoCallback ref = callback._this(Rowc.orb);
        ControllerVideoPanel panel = new ControllerVideoPanel();
        assertTrue(camManager.startTransmission("localhost", ref));
        try {
            assertFalse(camManager.startTransmission("localhost", ref));
            String url = callback.urls.poll(20, TimeUnit.SECONDS);
            // The live stream goes to the fixed port 5050 on the requesting host.
            assertEquals("rtp://localhost:5050/video", url);
            panel.play(url);
            Rowc.waitFor(() -> panel.getComponentCount() > 0);
        } finally {
            panel.stop();
            camManager.stopTransmission();
        }
        // Stopping the panel must remove its player components.
        assertEquals(0, panel.getComponentCount());
    }

    @Test
    public void recordingIsUploadedAndDeliveredThroughNewRecording() throws Exception {
        VideoCallback callback = new VideoCallback();
        CamVideoCallback ref = callback._this(Rowc.orb);
        assertTrue(camManager.startRec(2, ref));
        // A second recording is refused while the first runs.
        assertFalse(camManager.startRec(2, ref));

        VideoClip clip = callback.recordings.poll(60, TimeUnit.SECONDS);
        assertEquals("LAB", clip.location);
        assertEquals(2, clip.length);
        assertTrue(clip.size > 0);
        // The upload for LAB is saved as video/LAB.mov and must reach the size reported in the
        // clip.
        Rowc.waitFor(() -> new File("video/LAB.mov").length() == clip.size);
    }

    @Test
    public void stopEndsARecordingEarly() throws Exception {
        VideoCallback callback = new VideoCallback();
        assertTrue(camManager.startRec(30, callback._this(Rowc.orb)));
        // Stopping after about 2 of the requested 30 seconds must give a clip under 10 seconds
        // long.
        Thread.sleep(2000);
        camManager.stopRec();

        VideoClip clip = callback.recordings.poll(20, TimeUnit.SECONDS);
        assertEquals("LAB", clip.location);
        assertTrue(clip.length < 10);
    }

    @Test
    public void aRecordingThatFailsLeavesTheProcessorFreeToRecordAgain() throws Exception {
        // With temp.mov a folder that holds a file, the recording cannot be written.
        File temp = new File("temp.mov");
        File inside = new File(temp, "inside");
        // delete clears a leftover file or empty folder; the file inside then keeps the new folder
        // from being removed or replaced while recording.
        temp.delete();
        temp.mkdir();
        inside.createNewFile();
        VideoCallback callback = new VideoCallback();
        CamVideoCallback ref = callback._this(Rowc.orb);
        try {
            assertTrue(camManager.startRec(1, ref));
            // A failed recording is still reported through newRecording, with an empty location.
            assertEquals("", callback.recordings.poll(60, TimeUnit.SECONDS).location);
        } finally {
            inside.delete();
            temp.delete();
        }
        // startRec is retried until it returns true, showing the processor became free again.
        Rowc.waitFor(() -> camManager.startRec(1, ref));
        assertEquals("LAB", callback.recordings.poll(60, TimeUnit.SECONDS).location);
    }

    @Test
    public void aRecordingThatCannotBeUploadedIsReportedAsFailed() throws Exception {
        VideoCallback callback = new VideoCallback();
        // .invalid is a reserved top-level domain that never resolves, so the upload finds no
        // host.
        CamProcessor.camManager.setServerName("unknown.invalid");
        try {
            assertTrue(camManager.startRec(1, callback._this(Rowc.orb)));
            assertEquals("", callback.recordings.poll(60, TimeUnit.SECONDS).location);
        } finally {
            // The server name is restored from the registration's host name for later tests.
            CamProcessor.camManager.setServerName(CamProcessor.regObject.getServerHostName());
        }
    }
}
