package loaders;

/** Stands in for Glide's UriLoader: content Uris, through the factory's fetchers. */
public final class DirectLoader implements RetryCallback {

    /**
     * Keeps nothing, unlike Glide's UriLoader, which holds the factory.
     */
    public DirectLoader(LockClickListener factory) {
    }
}
