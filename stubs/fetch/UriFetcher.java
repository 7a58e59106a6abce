package fetch;

import android.content.ContentResolver;
import android.net.Uri;

/** Stands in for Glide's LocalUriFetcher: reads a content Uri through the resolver. */
public final class UriFetcher implements Fetcher {

    public UriFetcher(ContentResolver resolver, Uri uri, int kind) {
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
