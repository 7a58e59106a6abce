package handler;

/**
 * Stands in for Media3's default MediaSession.Callback under the app's name. The constructor's
 * int is not used: the class has this one role.
 */
public final class CallbackHandler {

    public CallbackHandler(int kind) {
    }
}
