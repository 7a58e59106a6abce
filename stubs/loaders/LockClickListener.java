package loaders;

import android.net.Uri;

import fetch.Fetcher;

/** Stands in for Glide's UriLoader.LocalUriFetcherFactory: a fetcher for a content Uri. */
public interface LockClickListener {
    Fetcher createContentSource(Uri uri);
}
