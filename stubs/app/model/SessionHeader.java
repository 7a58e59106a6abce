package app.model;

/**
 * Stand-in for Media3's parsed RTSP Session header: the session id and its timeout.
 */
public final class SessionHeader {

    public final Object id;
    public final long timeoutMs;

    public SessionHeader(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
