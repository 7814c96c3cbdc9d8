package rowc.event;

/**
 * Holds a location string passed to WebCamListener callbacks.
 */
public class WebCamEvent {
    private String location;
    
    public WebCamEvent(String location) {
        this.location = location;
    }
    
    public String getLocation() {
        return location;
    }
}
