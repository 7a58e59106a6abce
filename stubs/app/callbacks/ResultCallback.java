package app.callbacks;

/**
 * Stand-in for a Media3 session callback that takes one result.
 */
public interface ResultCallback {

    void onResult(Object result);
}
