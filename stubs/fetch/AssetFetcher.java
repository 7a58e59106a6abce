package fetch;

import android.content.res.AssetManager;

/** Stands in for Glide's AssetPathFetcher: reads a file from the app's assets. */
public final class AssetFetcher implements Fetcher {

    /**
     * Ignores all three arguments.
     */
    public AssetFetcher(AssetManager assetManager, String assetPath, int kind) {
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
