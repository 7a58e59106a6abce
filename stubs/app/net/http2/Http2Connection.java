package app.net.http2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import concurrent.TaskQueue;

/**
 * Stand-in for OkHttp's Http2Connection: a connection's streams, the peer's settings and its
 * writer. OkHttp keeps these members package-private, so this package's classes are written here.
 */
public final class Http2Connection {
    public String connectionName;
    public StreamListener listener;
    public Writer writer;
    public TaskQueue taskQueue;
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public Settings peerSettings = new Settings();

    /** Closes every stream with streamCode after a failure. */
    public void failConnection(int connectionCode, int streamCode, IOException cause) {
        // Only the streams close here and connectionCode goes unused; OkHttp's close also sends
        // GOAWAY and closes the writer and socket.
        Http2Stream[] open;
        synchronized (this) {
            open = streams.values().toArray(new Http2Stream[0]);
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(cause, streamCode);
            } catch (IOException ignored) {
                // the stream is closed either way
            }
        }
    }
}
