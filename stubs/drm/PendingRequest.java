package drm;

/**
 * Stand-in for Media3's DRM request task: an id, whether it may be retried, when it started and
 * the request itself.
 */
public final class PendingRequest {

    public final long taskId;
    public final boolean allowRetry;
    public final long startTimeMs;
    public final Object request;
    public int errorCount;

    public PendingRequest(long taskId, boolean allowRetry, long startTimeMs, Object request) {
        this.taskId = taskId;
        this.allowRetry = allowRetry;
        this.startTimeMs = startTimeMs;
        this.request = request;
    }
}
