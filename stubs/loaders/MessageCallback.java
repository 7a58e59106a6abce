package loaders;

/** Stands in for a Glide throttle: the time in milliseconds between two runs. */
public final class MessageCallback {

    public MessageCallback(long intervalMs) {
    }
}
