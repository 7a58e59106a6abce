package app.playback;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

/**
 * Stand-in for Media3's PlayerInfo: the snapshot of player state a session sends to controllers.
 */
public final class PlayerInfo {

    public final int timelineChangeReason;

    /**
     * The timeline and position are dropped, whereas Media3's PlayerInfo keeps both.
     */
    public PlayerInfo(Timeline timeline, Player.PositionInfo positionInfo, int timelineChangeReason) {
        this.timelineChangeReason = timelineChangeReason;
    }

    public PlayerInfo copyWithTimeline(Timeline timeline, Player.PositionInfo positionInfo, int timelineChangeReason) {
        return new PlayerInfo(timeline, positionInfo, timelineChangeReason);
    }
}
