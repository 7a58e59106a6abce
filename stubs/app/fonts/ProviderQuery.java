package app.fonts;

import android.database.Cursor;
import android.net.Uri;

/** Stands in for AndroidX core's FontProvider content query: query a font provider, then close. */
public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
