/*
 * Listener that closes each incoming stream at once, with code 8 and no cause.
 */
package app.net.http2;

import java.io.IOException;

public final class StreamResetListener extends StreamListener {
    @Override
    public final void onStream(Http2Stream stream) throws IOException {
        stream.close(null, 8);
    }
}
