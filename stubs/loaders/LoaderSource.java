package loaders;

import android.content.res.AssetManager;

import fetch.Fetcher;

/** Stands in for Glide's AssetUriLoader.AssetFetcherFactory: a fetcher for an asset path. */
public interface LoaderSource {
    Fetcher createAssetSource(AssetManager assetManager, String assetPath);
}
