/*
 * Runs a request once, synchronously, on the OkHttp client held by HttpClient, and wraps the
 * answer as a Response.
 */
package app.net.call;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.net.http.HttpClient;
import app.net.http.Response;
import app.net.http2.Request;

/** One call of a request on a client; runs once. */
public final class CallExecutor {
    public final HttpClient client;
    public final Request request;
    public final AtomicBoolean executed = new AtomicBoolean();
    /** The stack trace taken when the call was queued, for leak reports. */
    public Object trace;

    public CallExecutor(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request and waits for the response; IOException when it fails. */
    public Response execute() throws IOException {
        // executed flips only on the first call; any later call, from any thread, throws instead
        // of sending again.
        if (!executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        // The caller owns the Response and closes it, as LoginTask does.
        return new Response(client.client.newCall(request.toOkHttp()).execute());
    }
}
