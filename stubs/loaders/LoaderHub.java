package loaders;

/** Stands in for Glide's MultiModelLoaderFactory, handed to each loader factory. */
public interface LoaderHub {
}
