import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.media.ConfigureCompleteEvent;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.SizeChangeEvent;
import javax.media.Time;
import javax.media.protocol.DataSource;
import javax.swing.JPanel;

/**
 * ProcessorVideoPanel represents the GUI element of a Processor Player that is
 * responsible for actually displaying real-time video using the Java Media
 * Framework.
 *
 */
public class ProcessorVideoPanel extends JPanel implements ControllerListener {
    
    private Player p;
    /**
     * Guards stateTransitionOK; controllerUpdate runs on the player's event thread while
     * waitForState blocks the caller.
     */
    private Object waitSync = new Object();
    /**
     * Starts true and becomes false on a ResourceUnavailableEvent, until a later completion event
     * sets it back.
     */
    private boolean stateTransitionOK = true;
    private Component control;
    private Component visual;
    
    /**
     * Creates a media player based on the data source passed in.
     *
     * @param ds data source used to create the player.
     *
     * @return boolean true if successful.
     */
    public boolean open(DataSource ds) {
        
        System.err.println("create player for: " + ds.getContentType());
        
        try {
            p = Manager.createPlayer(ds);
        } catch (Exception e) {
            System.err.println("Failed to create a player from the given DataSource: " + e);
            return false;
        }
        
        // Register with self as the listener
        p.addControllerListener(this);
        
        // Prefetch and wait for the player to become prefetched.
        p.prefetch();
        // Prefetch also realizes the player; the wait ends early with false if resources are
        // unavailable.
        if (!waitForState(Controller.Prefetched)) {
            System.err.println("Failed to realize the player.");
            return false;
        }
        
        // Set the layout for this panel and get components from the player and add them to this panel.
        this.setLayout(new BorderLayout());
        // A stream without video has no visual component, so only components that exist are added.
        if ((visual = p.getVisualComponent()) != null)
            this.add("Center", visual);
        
        if ((control = p.getControlPanelComponent()) != null)
            this.add("South", control);
        
        // Start the player.
        p.start();
        setVisible(true);
        setSize(getPreferredSize());
        
        return true;
    }
    
    public void addNotify() {
        super.addNotify();
    }
    
    /****************************************************************
     * State Helper methods
     ****************************************************************/
    
    /**
     * Block until the media player has transitioned to the specified state.
     *
     * @param state media player state starts out as Unrealized, then Realizing, Realized, Prefetching, and Prefetched.
     */
    boolean waitForState(int state) {
        synchronized (waitSync) {
            try {
                // Player states are increasing ints, so the loop keeps waiting through
                // intermediate states such as Realized until the target is reached or a transition
                // fails.
                while (p.getState() < state && stateTransitionOK)
                    waitSync.wait();
            }
            catch (Exception e) {
            }
        }
        return stateTransitionOK;
    }
    
    /****************************************************************
     * ControllerListener Methods
     ****************************************************************/
    
    /**
     * Tracks the player's state transitions and restarts the media when it
     * reaches the end.
     */
    public void controllerUpdate(ControllerEvent evt) {
        if (evt instanceof ConfigureCompleteEvent ||
        evt instanceof RealizeCompleteEvent ||
        evt instanceof PrefetchCompleteEvent) {
            synchronized (waitSync) {
                stateTransitionOK = true;
                waitSync.notifyAll();
            }
        }
        else if (evt instanceof ResourceUnavailableEvent) {
            synchronized (waitSync) {
                stateTransitionOK = false;
                waitSync.notifyAll();
            }
        }
        else if (evt instanceof EndOfMediaEvent) {
            // Stream has reached end of media.  Reset
            // player back to initial state (zero minutes, zero seconds).
            p.setMediaTime(new Time(0));
            // Rewinding and restarting on end of media makes playback repeat until stop is called.
            p.start();
        }
        else if (evt instanceof SizeChangeEvent) {
            // Nothing to do on size changes.
        }
    }
    
    /****************************************************************
     * Other methods
     ****************************************************************/
    
    /**
     * Cleans up the real-time video player.
     */
    public void stop() {
        p.stop();
        // Requires a successful call to open; p is null before it.
        p.close();
    }
    
    /**
     * Return the size of the video player, at least 160 pixels wide.
     */
    public Dimension getPreferredSize() {
        // Width comes from the video, or from the controls when there is no video; heights add up.
        // E.g. video 320×240 with controls 300×25 gives 320×265; controls 120×25 alone give
        // 160×25.
        int w = 0, h = 0;
        if (visual != null) {
            Dimension size = visual.getPreferredSize();
            w = size.width;
            h = size.height;
        }
        if (control != null) {
            Dimension cSize = control.getPreferredSize();
            if (w == 0)
                w = cSize.width;
            h += cSize.height;
        }
        
        if (w < 160)
            w = 160;
        
        return new Dimension(w, h);
    }
    
}//end ProcessorVideoPanel
