package app.transport;

import app.rpc.RequestHeaders;

/**
 * Stand-in for the transport state of a gRPC client stream: its lock, and the headers and path
 * it was started with.
 */
public final class StreamState {

    public final Object lock = new Object();
    public RequestHeaders headers;
    public String path;
    public boolean started;

    public static void start(StreamState state, RequestHeaders headers, String path) {
        if (state.started) {
            throw new IllegalStateException("Already started");
        }
        state.headers = headers;
        state.path = path;
        state.started = true;
    }
}
