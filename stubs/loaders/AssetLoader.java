package loaders;

import android.content.res.AssetManager;

/** Stands in for Glide's AssetUriLoader: asset Uris, through the factory's fetchers. */
public final class AssetLoader implements RetryCallback {

    /**
     * Keeps neither argument, unlike Glide's AssetUriLoader, which holds the asset manager and the
     * factory.
     */
    public AssetLoader(int kind, AssetManager assetManager, LoaderSource factory) {
    }
}
