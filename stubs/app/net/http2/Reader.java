package app.net.http2;

/** Stand-in for OkHttp's Http2Connection.ReaderRunnable (package-private): reads one connection. */
public final class Reader {
    public Http2Connection connection;
}
