/*
 * A Callable that writes a payload to the listener's socket and then flushes it. It returns 0 on
 * success and -1 if either step throws IOException, so callers check the result.
 */
package app.dispatch2;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class StreamWriteTask implements Callable<Integer> {
    public final byte[] payload;
    public final RetryClickListener connection;

    public StreamWriteTask(RetryClickListener connection, byte[] payload) {
        this.connection = connection;
        this.payload = payload;
    }

    @Override
    public final Integer call() {
        RetryClickListener connection = this.connection;
        try {
            connection.socket.getOutputStream().write(payload);
            connection.socket.getOutputStream().flush();
        } catch (IOException e) {
            // The IOException is not rethrown.
            return -1;
        }
        return 0;
    }
}
