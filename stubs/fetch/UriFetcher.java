package fetch;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Stands in for Glide's LocalUriFetcher: its data source is local (type 0). Only the source type
 * is asked of it, so it keeps neither the resolver nor the Uri.
 */
public final class UriFetcher implements Fetcher {

    public UriFetcher(ContentResolver resolver, Uri uri, int kind) {
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
