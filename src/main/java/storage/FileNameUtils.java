/*
 * Queries the content resolver for just the DISPLAY_NAME column of uri and returns the first row's
 * value. try-with-resources closes the cursor on every path. Having no catch, it lets an exception
 * from the query propagate.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Name of a picked file: the provider's display name, or the last path segment when the provider
 * gives none.
 */
public final class FileNameUtils {

    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        }
        // Reached on a null cursor, an empty result or a null name; e.g. for a URI whose path ends
        // in /list.m3u this gives list.m3u.
        return uri.getLastPathSegment();
    }
}
