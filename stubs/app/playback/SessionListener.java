package app.playback;

/**
 * Stand-in for Media3's listener of a legacy session: passes its state changes to the session.
 */
public class SessionListener {

    public final MediaSessionImpl session;
    public final PlayerSession playerSession;

    public SessionListener(MediaSessionImpl session, PlayerSession playerSession) {
        this.session = session;
        this.playerSession = playerSession;
    }

    public void onStateChanged() {
        session.updateState(playerSession.getState());
    }
}
