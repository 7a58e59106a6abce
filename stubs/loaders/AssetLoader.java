package loaders;

import android.content.res.AssetManager;

/** Stands in for Glide's AssetUriLoader: asset Uris, through the factory's fetchers. */
public final class AssetLoader implements RetryCallback {

    public final int kind;
    public final AssetManager assetManager;
    public final LoaderSource factory;

    public AssetLoader(int kind, AssetManager assetManager, LoaderSource factory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
