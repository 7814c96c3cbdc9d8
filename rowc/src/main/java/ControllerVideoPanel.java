import javax.media.Manager;
import javax.media.MediaLocator;

/**
 * ControllerVideoPanel plays video in the Cam Controller: a location's live
 * RTP stream, an archived clip the server sends over RTP, or a local file.
 * Each player is opened on a thread of its own, since an RTP player only
 * realizes once packets arrive and the window must not wait for that.
 */
public class ControllerVideoPanel extends ProcessorVideoPanel {

    private boolean opened = false;

    /**
     * Plays the media at url, an rtp:// stream or a file: path, in place of
     * whatever this panel played before.
     */
    public synchronized void play(final String url) {
        stop();
        // Set before the opening thread starts, so a stop() that arrives while open is still
        // running closes that player.
        opened = true;
        new Thread() {
            public void run() {
                try {
                    if (!open(Manager.createDataSource(new MediaLocator(url))))
                        VideoViewer.showError("Unable to play " + url);
                    // Called whether or not open succeeded, from the opening thread rather than
                    // the event thread.
                    revalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                    VideoViewer.showError("Unable to open " + url);
                }
            }
        }.start();
    }

    /**
     * Plays an archived clip that the server starts sending to url just after
     * it has handed out url.
     */
    public void playRTP(String url) {
        play(url);
    }

    /**
     * Stops and closes the player, if one was opened.
     */
    public synchronized void stop() {
        // Without this guard a second stop in a row would call super.stop on a player already
        // stopped.
        if (!opened)
            return;
        opened = false;
        try {
            super.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeAll();
        revalidate();
        repaint();
    }
}
