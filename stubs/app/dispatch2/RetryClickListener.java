package app.dispatch2;

import java.net.Socket;

/**
 * Stand-in for an open network connection and its socket.
 */
public final class RetryClickListener {

    public Socket socket;
}
