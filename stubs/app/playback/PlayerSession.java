package app.playback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Media3's legacy session connection: it holds a token and a state and tells its
 * listeners.
 */
public class PlayerSession {

    public final CopyOnWriteArrayList<SessionListener> listeners = new CopyOnWriteArrayList<>();
    public Object token;
    public Object state;

    public void addListener(SessionListener listener) {
        listeners.add(listener);
    }

    public Object getToken() {
        return token;
    }

    public Object getState() {
        return state;
    }
}
