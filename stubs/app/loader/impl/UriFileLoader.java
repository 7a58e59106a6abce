package app.loader.impl;

import android.content.Context;

import app.loader.ModelLoader;

/**
 * Stand-in for Glide's QMediaStoreUriLoader under the app's name: loads a media store Uri
 * through the file loader or the Uri loader.
 */
public final class UriFileLoader implements ModelLoader {

    public UriFileLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
    }
}
