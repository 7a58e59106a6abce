package app.net.http2;

import java.io.IOException;

import okio.BufferedSink;

/** Stand-in for OkHttp's Http2Writer (package-private): writes frames to the connection's socket. */
public final class Writer {
    public BufferedSink sink;

    /** Acknowledges the peer's settings with an empty SETTINGS frame carrying the ACK flag. */
    public synchronized void applyAndAckSettings(Settings peerSettings) throws IOException {
        // peerSettings goes unused; OkHttp also adopts its frame and header table sizes.
        sink.writeByte(0);
        sink.writeShort(0);
        sink.writeByte(0x4);
        sink.writeByte(0x1);
        sink.writeInt(0);
        sink.flush();
    }
}
