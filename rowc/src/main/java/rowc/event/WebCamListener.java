package rowc.event;

/**
 * Callbacks for a web camera being added or removed.
 */
public interface WebCamListener {
    public void addWebCam(WebCamEvent event);
    
    public void removeWebCam(WebCamEvent event);
}
