package builder;

import android.content.Context;

/** Stands in for Media3's DataSourceBitmapLoader under the app's name: it loads artwork for a session. */
public final class ErrorHandler {

    public ErrorHandler(Context context) {
    }
}
