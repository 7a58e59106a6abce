/*
 * Base for connection callbacks: onSettings does nothing unless overridden, and each subclass must
 * handle onStream.
 */
package app.net.http2;

import java.io.IOException;

public abstract class StreamListener {
    public static final StreamResetListener DEFAULT = new StreamResetListener();

    // Does nothing by default.
    public void onSettings(Http2Connection connection, Settings settings) {
    }

    public abstract void onStream(Http2Stream stream) throws IOException;
}
