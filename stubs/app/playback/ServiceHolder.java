package app.playback;

import android.os.RemoteException;
import app.playback.SessionCompat;

/**
 * Stand-in for Media3's session service side: the session binder and the legacy session's
 * preferences holder.
 */
public class ServiceHolder {

    /** The connection that a session hands itself to. */
    public interface SessionBinder {
        void connect(int sequence, PlayerSession session) throws RemoteException;
    }

    public SessionBinder binder;
    public SessionCompat prefs;
}
