package session;

import android.content.Context;

/** Stands in for Media3's MediaControllerImplLegacy (before API 29); no session service here. */
public final class LegacyController {

    /**
     * Keeps neither argument, unlike Media3's controller, which stores both to connect to the
     * session.
     */
    public LegacyController(Context context, SessionToken token) {
    }
}
