package app.io;

import app.buffer.StreamBuffer;
import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Stand-in for Okio's Okio class: a source over an input stream, and its buffered form.
 */
public final class Streams {

    public static StreamBuffer source(InputStream in) {
        return new StreamBuffer(in);
    }

    public static StreamBuffer buffer(StreamBuffer source) {
        return new StreamBuffer(new BufferedInputStream(source.inputStream()));
    }
}
