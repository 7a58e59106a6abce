package app.buffer;

import java.io.InputStream;

/**
 * Stand-in for Okio's BufferedSource as downloads use it: a readable stream.
 */
public final class StreamBuffer {

    private final InputStream in;

    public StreamBuffer(InputStream in) {
        this.in = in;
    }

    public InputStream inputStream() {
        return in;
    }
}
