import com.sun.media.MimeManager;

import java.io.IOException;

import javax.media.Codec;
import javax.media.ConfigureCompleteEvent;
import javax.media.Control;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataSink;
import javax.media.Format;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.MediaTimeSetEvent;
import javax.media.Owned;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.Processor;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.StopAtTimeEvent;
import javax.media.Time;
import javax.media.control.QualityControl;
import javax.media.control.TrackControl;
import javax.media.datasink.DataSinkErrorEvent;
import javax.media.datasink.DataSinkEvent;
import javax.media.datasink.DataSinkListener;
import javax.media.datasink.EndOfStreamEvent;
import javax.media.format.VideoFormat;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.DataSource;
import javax.media.protocol.FileTypeDescriptor;

/**
 * A simple utility class that transcodes a media source into a QuickTime
 * stream and writes it to a given media locator for a limited duration.
 */

public class RTPExport implements ControllerListener, DataSinkListener {

    /**
     * Set in startExport and read by waitForFileDone and the listeners, so one RTPExport runs one
     * export at a time.
     */
    private Processor processor;
    /**
     * waitFileSync guards fileDone and fileSuccess; dataSinkUpdate sets them and waitForFileDone
     * waits on them.
     */
    private Object waitFileSync = new Object();
    private boolean fileDone = false;
    private boolean fileSuccess = true;
    /**
     * Media time in seconds when writing ended, rounded to the nearest second; for example, 9.6 s
     * is stored as 10.
     */
    public int actualRecTime = 0;
    private volatile int duration;

    /**
     * The transcoding facility.
     * Given a source datasource, the method transcodes the source media into the given
     * media locator for the given duration.
     * @param ds the media source
     * @param outML the location to write the output into
     * @param rdur number of seconds to transcode. stop transcoding if user hits stopExport (duration=0)
     * @return true if successful
     */
    public boolean startExport(DataSource ds, MediaLocator outML, int rdur) {

	// duration is also the cutoff polled in waitForFileDone, so stopExport can shorten a running
	// export by setting it to 0.
	duration = rdur;
	// create a processor for this datasource...
	try {
	    System.err.println("- create processor for: " + ds);
	    processor = Manager.createProcessor(ds);
	} catch (Exception e) {
	    System.err.println("Yikes!  Cannot create a processor from the given url: " + e);
	    return false;
	}

	// configure processor...
	processor.addControllerListener(this);
	// configure() is asynchronous. The listener is added first so that ConfigureCompleteEvent
	// cannot arrive before anyone waits for it.
	processor.configure();
	if (!waitForState(processor, Processor.Configured)) {
	    System.err.println("Failed to configure the processor.");
	    processor.close();
	    return false;
	}

	// Set the transcoding output format
	setContentDescriptor(processor);

	// set the transcoding encoding format as the output format
	if (!setTrackFormats(processor)) {
	    processor.close();
	    return false;
	}

	// realize processor...
	processor.realize();
	if (!waitForState(processor, Processor.Realized)) {
	    System.err.println("Failed to realize the processor.");
	    processor.close();
	    return false;
	}

	// set the compressed quality
	setJPEGQuality(processor, 0.5f);

	// get the datasink for this medialocator 
	DataSink dsink;
	// getDataOutput is only usable once the processor is Realized, so this must come after the
	// realize wait.
	if ((dsink = createDataSink(processor, outML)) == null) {
	    System.err.println("Failed to create a DataSink for the given output MediaLocator: " + outML);
	    processor.close();
	    return false;
	}

	dsink.addDataSinkListener(this);
	// The sink listener and the reset flags must be in place before start, or an early
	// EndOfStreamEvent would be lost. The stop time set next makes the processor post
	// StopAtTimeEvent after duration seconds.
	fileDone = false;
	fileSuccess = true;

	// Set the stop time 
	processor.setStopTime(new Time((double) duration));

	// OK, ready to start...
	try {
	    // If either start throws, the sink and the processor are closed and the method returns
	    // false at once without waiting.
	    processor.start();
            dsink.start();
	} catch (IOException e) {
	    System.err.println("IO error during transcoding");
	    dsink.close();
	    processor.close();
	    return false;
	}
	System.err.println("start transcoding for " + duration  + " seconds...");

	// Wait for EndOfStream event and then close the 
	// DataSink.
	boolean success = waitForFileDone();

	// Errors while closing are printed and ignored; the method returns whether writing succeeded.
	try {
	    dsink.close();
	} catch (Exception e) {
	    e.printStackTrace();

	}
	processor.removeControllerListener(this);


	System.err.println("...done RTPExporting.");
	return success;
    }
    
    /**
     * This only lowers the cutoff. It takes effect at the next one-second poll in waitForFileDone,
     * which closes the processor once media time passes 0.
     */
    public void stopExport() {
	System.out.println("SETTING duration = 0");
        duration = 0;
    }

    /**
     * A convenience method to set the content descriptor to QuickTime,
     * falling back to raw output if QuickTime is not supported
     * @param processor
     */
     void setContentDescriptor(Processor processor) {
	// JMF's package-name form replaces '/' with '.', so "video/quicktime" becomes
	// "video.quicktime". clt is never null here, so the check always passes. If the processor
	// rejects QuickTime, it falls back to RAW output. This must run while the processor is
	// Configured.
	FileTypeDescriptor clt = new FileTypeDescriptor(ContentDescriptor.mimeTypeToPackageName("video/quicktime"));
		//default for quicktime
	if (clt != null) {
	    System.err.println("- set content descriptor to: " + clt);
	    if (processor.setContentDescriptor(clt) == null) {
		processor.setContentDescriptor(new ContentDescriptor(ContentDescriptor.RAW));
	    }
	}
    }


    /**
     * A convenience method to set the formats of all Tracks to the output format
     * @param processor
     */
    boolean setTrackFormats(Processor processor) {
	// For QT and AVI, try to match the input formats with the
	// output capabilities of the multiplexer.
	TrackControl trackctls[] = processor.getTrackControls();
	// A null or empty track list aborts the export.
	if (trackctls == null || trackctls.length < 1) {
	    System.err.println("Couldn't find tracks in processor");
	    return false;
	}

	// Any track reported as disabled ends the whole setup with false, so no later track is
	// examined.
	for (int i = 0; i < trackctls.length; i++) {
	    if (!trackctls[i].isEnabled()) {
		trackctls[i].setEnabled(false);
		return false;
	    } else {
		// The first supported format is chosen, so the processor's ordering decides the output
		// encoding.
		Format[] supportedFormats = trackctls[i].getSupportedFormats();
		if (supportedFormats.length > 0) {	    
		    trackctls[i].setFormat(supportedFormats[0]);
		} else {
		    System.err.println("Cannot transcode track [" + i + "]");
		    trackctls[i].setEnabled(false);
		    return false;
		}
	    }
	}

	return true;
    }



    /**
     * A convenience method to set the quality of the output JPEG format
     * @param p
     * @param newValue
     */
    void setJPEGQuality(Player p, float newValue) {
	// Only one QualityControl is changed: the first whose owning Codec can output JPEG. Codec
	// controls exist only after realize.
	Control cs[] = p.getControls();
	QualityControl qc = null;
	VideoFormat jpegFmt = new VideoFormat(VideoFormat.JPEG);

	// Loop through the controls to find the Quality control for
	// the JPEG encoder.
	for (int i = 0; i < cs.length; i++) {

	    if (cs[i] instanceof QualityControl && cs[i] instanceof Owned) {
		Object owner = ((Owned)cs[i]).getOwner();

		// Check to see if the owner is a Codec.
		// Then check for the output format.
		if (owner instanceof Codec) {
		    // Passing null lists every output format the codec can produce, regardless of its
		    // current input.
		    Format fmts[] = ((Codec)owner).getSupportedOutputFormats(null);
		    for (int j = 0; j < fmts.length; j++) {
			if (fmts[j].matches(jpegFmt)) {
			    qc = (QualityControl)cs[i];
			    qc.setQuality(newValue);
			    System.err.println("- Set quality to " + 
					       newValue + " on " + qc);
			    break;
			}
		    }
		}
		// Stops the outer loop as soon as one matching control has been set.
		if (qc != null)
		    break;
	    }
	}
    }

    /**
     * A convenience method to get the datasink for this medialocator
     * The input MediaLocator determines the parameters and type of the
     * output datasink.
     * @param p
     * @param outML
     * @return the opened datasink, or null on failure
     */
    DataSink createDataSink(Processor p, MediaLocator outML) {

	DataSource ds;

	// A null output means no sink can be built; the caller treats null as failure.
	if ((ds = p.getDataOutput()) == null) {
	    System.err.println("Something is really wrong: the processor does not have an output DataSource");
	    return null;
	}

	DataSink dsink;
        try {
            System.err.println("- create DataSink for: " + outML);
            dsink = Manager.createDataSink(ds, outML); 
            dsink.open();
        } catch (Exception e) {
            System.err.println("Cannot create the DataSink: " + e);
            return null;
        }
        
        return dsink;
    }

    /**
     * waitSync guards stateTransitionOK. A single flag serves every state wait.
     */
    Object waitSync = new Object();
    boolean stateTransitionOK = true;

    /**
     * Block until the processor is in the given state.
     * Return false if the processor does not go to the
     * specified state.
     * @param p
     * @param state
     * @return
     */
    boolean waitForState(Processor p, int state) {
	synchronized (waitSync) {
	    try {
		// Waits until the state is reached or a ResourceUnavailableEvent clears the flag. Once
		// false, it stays false until a later completion event sets it true. An interrupt is
		// swallowed and the current flag is returned.
		while (p.getState() < state && stateTransitionOK)
		    waitSync.wait();
	    } catch (Exception e) {}
	}
	return stateTransitionOK;
    }


    /**
     * This controller listener wakes up the waiters when the processor is configured,
     * realized or prefetched, and closes the processor at its stop time.
     * @param evt
     */
    public void controllerUpdate(ControllerEvent evt) {
	// PrefetchCompleteEvent also wakes waiters, although startExport never waits for Prefetched.
	if (evt instanceof ConfigureCompleteEvent ||
	    evt instanceof RealizeCompleteEvent ||
	    evt instanceof PrefetchCompleteEvent) {
	    synchronized (waitSync) {
		stateTransitionOK = true;
		waitSync.notifyAll();
	    }
	} else if (evt instanceof ResourceUnavailableEvent) {
	    // Waking with the flag false makes waitForState return false instead of blocking forever.
	    synchronized (waitSync) {
		stateTransitionOK = false;
		waitSync.notifyAll();
	    }
	} else if (evt instanceof MediaTimeSetEvent) {
	    // this is informational - believe nothing
	    System.err.println("- mediaTime set: " +
	       ((MediaTimeSetEvent)evt).getMediaTime().getSeconds());
	} else if (evt instanceof StopAtTimeEvent) {
	    System.err.println("- stop at time: " +
	       ((StopAtTimeEvent)evt).getMediaTime().getSeconds());
	    // Closing the controller at its stop time ends the processor's output for the sink.
	    evt.getSourceController().close();
	}
    }

    
    /**
     * Block until file writing is done. 
     * @return
     */
    boolean waitForFileDone() {
	System.err.print("  ");
	synchronized (waitFileSync) {
	    try {
		while (!fileDone) {
		    // Polls once a second. It closes the processor after media time exceeds duration and
		    // may close it again on every poll until the sink reports done.
		    if (processor.getMediaTime().getSeconds() > duration) {
			processor.close();
		    }
		    waitFileSync.wait(1000);
		    System.err.print(".");
		}
		// Computed after the loop, so it is the media time at completion, not at the cutoff.
		actualRecTime = (int) Math.round(processor.getMediaTime().getSeconds());
	    } catch (Exception e) {
		System.err.println("");
		e.printStackTrace();
	    }
	}

	System.err.println("");
	return fileSuccess;
    }



    public void dataSinkUpdate(DataSinkEvent evt) {
	System.out.println("DataSinkEvent:" + evt);

	// Both end and error events release the waiter; only the error clears fileSuccess.
	if (evt instanceof EndOfStreamEvent) {
	    System.out.println("EndOfStreamEvent entered");
	    synchronized (waitFileSync) {
		fileDone = true;
		System.out.println("fileDone=true");
		waitFileSync.notifyAll();
		System.out.println("wailFileSync.notifyAll()");
	    }
	} else if (evt instanceof DataSinkErrorEvent) {
	    System.out.println("DataSinkErrorEvent entered");
	    synchronized (waitFileSync) {
		// startExport sets fileSuccess back to true for the next export.
		fileDone = true;
		fileSuccess = false;
		waitFileSync.notifyAll();
	    }
	}
    }


    /**
     * A utility method to translate file name extension to content type
     * @param name
     * @return
     */
    ContentDescriptor fileExtToCD(String name) {
	// Get the extension of the file.
	int lastDot = name.lastIndexOf('.');
	// A name without a dot yields null; a trailing dot yields an empty extension passed to
	// MimeManager.
	if (lastDot < 0)
	    return null;

	String extension = name.substring(lastDot+1).toLowerCase();
	String type;
	// Use the MimeManager to get the mime type from the file
	// extension.
	if (extension.equals("mp3")) {
	    type = FileTypeDescriptor.MPEG_AUDIO;
	} else {
	    if ((type = MimeManager.getMimeType(extension)) == null)
		return null;
	    
	    System.out.println("\ntype=" + type + "\n");
	    // Converts the MIME type to package-name form, as FileTypeDescriptor expects.
	    type = ContentDescriptor.mimeTypeToPackageName(type);
	}
	System.out.println("\ntype=" + type + "\n");

	return new FileTypeDescriptor(type);
    }
    
}
