package handler;

/**
 * Stands in for Media3's default MediaSession.Callback under the app's name. The int of the
 * constructor picked this role in the obfuscated original, which merged several classes.
 */
public final class CallbackHandler {

    public CallbackHandler(int kind) {
    }
}
