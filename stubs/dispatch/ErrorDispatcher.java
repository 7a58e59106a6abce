package dispatch;

import builder.ErrorHandler;

/** Stands in for Media3's CacheBitmapLoader under the app's name: a cache over another bitmap loader. */
public final class ErrorDispatcher {

    /**
     * Ignores the loader.
     */
    public ErrorDispatcher(ErrorHandler loader) {
    }
}
