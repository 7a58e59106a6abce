package loaders;

/** Stands in for Glide's ModelLoaderFactory. */
public interface ListCallback {
    RetryCallback createLoader(LoaderHub request);
}
