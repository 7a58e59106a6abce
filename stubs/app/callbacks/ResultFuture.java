package app.callbacks;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for a Media3 session future: getResult() waits for its value.
 */
public interface ResultFuture<V> {

    V getResult() throws ExecutionException, InterruptedException;
}
