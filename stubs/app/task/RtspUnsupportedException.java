package app.task;

/**
 * Stand-in for Media3's RtspPlaybackException: an RTSP reply or request that playback cannot go
 * on with.
 */
public class RtspUnsupportedException extends Exception {

    public RtspUnsupportedException(String message) {
        super(message);
    }

    public RtspUnsupportedException(Throwable cause) {
        super(cause);
    }
}
