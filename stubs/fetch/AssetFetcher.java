package fetch;

import android.content.res.AssetManager;

/** Stands in for Glide's AssetPathFetcher: reads a file from the app's assets. */
public final class AssetFetcher implements Fetcher {

    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public AssetFetcher(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
