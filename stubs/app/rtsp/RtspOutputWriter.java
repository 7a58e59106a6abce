package app.rtsp;

import java.io.OutputStream;

/**
 * Stand-in for Media3's RTSP message sender: writes raw message bytes to the server's stream.
 */
public final class RtspOutputWriter {

    public final RtspClient.Channel channel;
    public final OutputStream outputStream;

    public RtspOutputWriter(RtspClient.Channel channel, OutputStream outputStream) {
        this.channel = channel;
        this.outputStream = outputStream;
    }
}
