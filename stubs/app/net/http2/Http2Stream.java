package app.net.http2;

import java.io.IOException;

/** Stand-in for OkHttp's Http2Stream (members package-private): one stream and its send window. */
public final class Http2Stream {
    public int id;
    public Http2Connection connection;
    public long writeBytesMaximum;
    public int errorCode = -1;

    /** Closes the stream with an error code; a stream already closed stays as it was. */
    public void close(IOException cause, int code) throws IOException {
        synchronized (this) {
            if (errorCode != -1) {
                return;
            }
            errorCode = code;
            notifyAll();
        }
        // No RST_STREAM frame is written here; OkHttp's close sends one to the peer.
        synchronized (connection) {
            connection.streams.remove(id);
        }
    }
}
