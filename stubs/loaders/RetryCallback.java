package loaders;

/** Stands in for Glide's ModelLoader: what a loader factory builds. */
public interface RetryCallback {
}
