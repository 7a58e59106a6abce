package app.playback;

import messaging.SessionRegistry;

/**
 * Stand-in for Media3's MediaSessionStub: the binder side of a session and its controllers.
 */
public class SessionStub {

    public SessionRegistry connectedControllers;

    /** The info sent to controllers; this session sends it as it is. */
    public PlayerInfo preparePlayerInfo(PlayerInfo playerInfo) {
        return playerInfo;
    }
}
