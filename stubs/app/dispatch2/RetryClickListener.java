package app.dispatch2;

import java.net.Socket;

/**
 * Stand-in for an open network connection and its socket.
 */
public final class RetryClickListener {

    public final Socket socket;

    public RetryClickListener(Socket socket) {
        this.socket = socket;
    }
}
