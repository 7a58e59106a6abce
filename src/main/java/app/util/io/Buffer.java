/*
 * Collects bytes in one okio buffer; readUtf8 drains them all as UTF-8 text and leaves the buffer
 * empty.
 */
package app.util.io;

import java.io.IOException;

/** A byte buffer that a form field's value is written to and read back as text; hands on to okio. */
public final class Buffer {
    public final okio.Buffer buffer = new okio.Buffer();

    public void write(int byteCount, byte[] content) throws IOException {
        // Takes content[0..byteCount); byteCount must not exceed content.length.
        buffer.write(content, 0, byteCount);
    }

    public String readUtf8() {
        return buffer.readUtf8();
    }
}
