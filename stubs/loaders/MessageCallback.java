package loaders;

/** Stands in for a Glide throttle: the time in milliseconds between two runs. */
public final class MessageCallback {

    public final long intervalMs;

    public MessageCallback(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
