package session;

import android.content.Context;

/** Stands in for Media3's MediaControllerImplBase (API 29 and up); no session service here. */
public final class ModernController {

    /**
     * Keeps neither argument, unlike Media3's controller, which stores both to connect to the
     * session.
     */
    public ModernController(Context context, SessionToken token) {
    }
}
