package app.net.http2;

/** Stand-in for OkHttp's Http2Connection.ReaderRunnable: reads the peer's frames for one connection. */
public final class Reader {
    public Http2Connection connection;
}
