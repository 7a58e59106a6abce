package app.playback;

import android.os.IBinder;

/**
 * Stand-in for the binder of a controller that went away.
 */
public final class SessionBinderHolder {

    public IBinder binder;
}
