/*
 * Passes every read straight to the OkHttp body it wraps.
 */
package app.net.http;

import java.io.IOException;

import okio.BufferedSource;

/** The body of a response; read once, as text or as a stream. */
public final class ResponseBody {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /**
     * Reads the whole remaining body into a String and closes it, so after this neither string nor
     * source can be used on the same body.
     */
    public String string() throws IOException {
        return body.string();
    }

    public BufferedSource source() {
        return body.source();
    }

    /** The length in bytes, or -1 when unknown. */
    public long contentLength() {
        return body.contentLength();
    }
}
