package app.rtsp;

import java.io.OutputStream;

/**
 * Stand-in for Media3's RTSP message sender: writes raw message bytes to the server's stream.
 */
public final class RtspOutputWriter {

    public RtspClient.Channel channel;
    public OutputStream outputStream;
}
