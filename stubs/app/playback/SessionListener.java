package app.playback;

/**
 * Stand-in for Media3's listener of a legacy session: passes its state changes to the session.
 */
public class SessionListener {

    public SessionListener(MediaSessionImpl session, PlayerSession playerSession) {
    }
}
