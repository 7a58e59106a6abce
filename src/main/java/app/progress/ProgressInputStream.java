/*
 * Counts the bytes that pass through a wrapped input stream. After every read it reports the
 * running total, the expected length and the share done.
 */
package app.progress;

import app.welmetro.listeners.ProgressReporter;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A download's input stream that tells the reporter how many bytes have come so far.
 */
public final class ProgressInputStream extends FilterInputStream {

    public final ProgressReporter reporter;
    public final long contentLength;
    public long bytesRead;

    public ProgressInputStream(InputStream in, ProgressReporter reporter, long contentLength) {
        super(in);
        this.reporter = reporter;
        this.contentLength = contentLength;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // A single byte counts as 1; end of stream passes -1, so the reporter still gets a final
        // call.
        count(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        // FilterInputStream's read(byte[]) comes here too, so array reads are counted once; a 0 or
        // -1 result adds nothing but still reports.
        count(n);
        return n;
    }

    private void count(int n) {
        if (n > 0) {
            bytesRead += n;
        }
        // The share done, 0 to 1; an unknown length (-1) reports 0 until the end.
        float percent = contentLength > 0 ? (float) bytesRead / contentLength : n == -1 ? 1f : 0f;
        // Called on every read: with a length of 1000, after 250 bytes it gets 250, 1000 and 0.25.
        // A length of 0 behaves like an unknown one.
        reporter.onTransferProgress(bytesRead, contentLength, percent);
    }
}
