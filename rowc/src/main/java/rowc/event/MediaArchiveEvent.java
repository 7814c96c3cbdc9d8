package rowc.event;

/**
 * Holds a location string passed to MediaArchiveListener callbacks.
 */
public class MediaArchiveEvent {
    private String location;
    
    public MediaArchiveEvent(String location) {
        this.location = location;
    }
    
    public String getLocation() {
        return location;
    }
}
