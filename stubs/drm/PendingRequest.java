package drm;

/**
 * Stand-in for Media3's DRM request task: an id, whether it may be retried, when it started and
 * the request itself.
 */
public final class PendingRequest {

    /**
     * Keeps none of its arguments.
     */
    public PendingRequest(long taskId, boolean allowRetry, long startTimeMs, Object request) {
    }
}
