package rowc.event;

/**
 * Callbacks for a camera controller being added or removed.
 */
public interface CamControllerListener {
    public void addCamController(CamControllerEvent event);
    
    public void removeCamController(CamControllerEvent event);
}
