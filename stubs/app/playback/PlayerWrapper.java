package app.playback;

import android.os.Looper;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

/**
 * Stand-in for Media3 session's PlayerWrapper: the session's view of the app's player.
 */
public class PlayerWrapper extends ForwardingPlayer {

    public final Player wrappedPlayer;

    public PlayerWrapper(Player player) {
        super(player);
        this.wrappedPlayer = player;
    }

    /** Throws when called off the player's application thread. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /** The timeline, or an empty one when the timeline command is not available. */
    public Timeline getTimelineWithCommandCheck() {
        return isCommandAvailable(Player.COMMAND_GET_TIMELINE) ? getCurrentTimeline() : Timeline.EMPTY;
    }

    public Player.PositionInfo createPositionInfo() {
        return new Player.PositionInfo(null, getCurrentMediaItemIndex(), getCurrentMediaItem(), null,
                getCurrentPeriodIndex(), getCurrentPosition(), getContentPosition(),
                getCurrentAdGroupIndex(), getCurrentAdIndexInAdGroup());
    }
}
