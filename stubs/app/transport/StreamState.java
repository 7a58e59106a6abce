package app.transport;

import app.rpc.RequestHeaders;

/**
 * Stand-in for the transport state of a gRPC client stream: its lock, and whether it has started.
 */
public final class StreamState {

    public final Object lock = new Object();
    public boolean started;

    public static void start(StreamState state, RequestHeaders headers, String path) {
        if (state.started) {
            throw new IllegalStateException("Already started");
        }
        state.started = true;
    }
}
