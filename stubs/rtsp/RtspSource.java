package rtsp;

/**
 * Stand-in for Media3's RtspMediaSource: the session's timeline facts, refreshed when they
 * change.
 */
public class RtspSource {

    public long timelineDuration;
    public boolean seekable;
    public boolean live;
    public boolean placeholder = true;
    /** How many times the timeline was published. */
    public int timelineVersion;

    /**
     * This only counts, while Media3 builds a new timeline and publishes it to the source's
     * listeners.
     */
    public void refreshTimeline() {
        timelineVersion++;
    }
}
