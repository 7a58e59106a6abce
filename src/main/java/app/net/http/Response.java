/*
 * Wraps an OkHttp response, reading its status code at once and wrapping its body when there is
 * one.
 */
package app.net.http;

import java.io.Closeable;

/** An HTTP response: the status code and the body, which must be closed. */
public final class Response implements Closeable {
    public final okhttp3.Response response;
    public final int code;
    public final ResponseBody body;

    public Response(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        // Null when OkHttp gives no body, so callers must check before reading; closing the
        // response also closes the body.
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    @Override
    public void close() {
        response.close();
    }
}
