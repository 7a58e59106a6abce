package app.loader.impl;

import android.content.Context;

import app.loader.ModelLoader;

/**
 * Stand-in for Glide's QMediaStoreUriLoader under the app's name: loads a media store Uri
 * through the file loader or the Uri loader.
 */
public final class UriFileLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public UriFileLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }
}
