package app.playback;

import android.os.Handler;
import android.view.KeyEvent;

/**
 * Stand-in for Media3's MediaSessionImpl: the session around the app's player, its handler,
 * connected controllers and legacy (media1) side.
 */
public class MediaSessionImpl {

    public Handler handler;
    public PlayerWrapper playerWrapper;
    public ServiceHolder holder;
    public SessionStub sessionStub;
    public LegacyStub legacyStub;
    public PlayerSession session;
    public SessionListener listener;
    public Object token;
    public PlayerInfo playerInfo;
    private boolean released;

    /** True while the player has nothing to play. */
    public Boolean isIdle() {
        return playerWrapper.getPlaybackState() == androidx.media3.common.Player.STATE_IDLE;
    }

    public boolean isReleased() {
        return released;
    }

    public void updateState(Object state) {
    }

    public boolean isConnected(ControllerInfo controller) {
        return sessionStub.connectedControllers.isRegistered(controller);
    }

    /** The media notification's own controller is the one from this app's package. */
    public boolean isMediaNotificationController(ControllerInfo controller) {
        return controller.remoteUserInfo != null && controller.remoteUserInfo.uid == android.os.Process.myUid();
    }

    /** Plays or pauses on the media keys; returns whether the key was handled. */
    public boolean applyMediaButtonEvent(KeyEvent event, boolean doubleTap, boolean fromLegacy) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                playerWrapper.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                playerWrapper.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (playerWrapper.getPlayWhenReady()) {
                    playerWrapper.pause();
                } else {
                    playerWrapper.play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                playerWrapper.stop();
                return true;
            default:
                return false;
        }
    }
}
