package app.rtsp;

import app.task.RtspUnsupportedException;

/**
 * Stand-in for Media3's RTSP error when the server refuses the UDP transport, so TCP may be tried.
 */
public class RtspPortError extends RtspUnsupportedException {

    public RtspPortError(String message) {
        super(message);
    }
}
