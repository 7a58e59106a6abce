package app.executor;

/**
 * Stand-in for the pair of a callable's task and its completion handle.
 */
public final class ImageLoadCallback {

    public TaskSource source;
}
