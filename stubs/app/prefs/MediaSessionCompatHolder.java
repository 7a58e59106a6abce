package app.prefs;

import android.media.session.MediaSession;

/**
 * Stand-in for the legacy MediaSessionCompat of a Media3 session: the platform media session.
 */
public class MediaSessionCompatHolder {

    public MediaSession mediaSession;
}
