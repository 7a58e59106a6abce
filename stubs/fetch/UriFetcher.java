package fetch;

import android.content.ContentResolver;
import android.net.Uri;

/** Stands in for Glide's LocalUriFetcher: reads a content Uri through the resolver. */
public final class UriFetcher implements Fetcher {

    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public UriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
