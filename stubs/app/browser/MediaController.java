package app.browser;

import android.net.Uri;

/**
 * Stand-in for a media browser connection of a session service: the URI it plays and whether it
 * is active or finished.
 */
public class MediaController {

    public boolean active;

    public void load(Uri uri) {
        active = true;
    }

    public void finish(boolean byController) {
        active = false;
    }
}
