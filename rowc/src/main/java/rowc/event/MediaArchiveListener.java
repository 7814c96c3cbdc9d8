package rowc.event;

/**
 * Callbacks for a video being added or removed.
 */
public interface MediaArchiveListener {
    public void addVideo(MediaArchiveEvent event);
    
    public void removeVideo(MediaArchiveEvent event);
}
