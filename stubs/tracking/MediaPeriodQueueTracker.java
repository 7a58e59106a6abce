package tracking;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;
import collect.FrozenList;
import java.util.List;

/**
 * Stand-in for the period queue tracker of Media3's analytics collector: the player's queue of
 * media periods and which of them plays, reads and is current.
 */
public final class MediaPeriodQueueTracker {

    public Object queue = collect.ArrayFrozenList.EMPTY;
    public MediaSource.MediaPeriodId playingPeriod;
    public MediaSource.MediaPeriodId readingPeriod;
    public MediaSource.MediaPeriodId currentPeriod;
    public Timeline.Period period = new Timeline.Period();

    /** The queued period whose uid is the player's current period, else the playing one. */
    public static MediaSource.MediaPeriodId findCurrentPeriod(Player player, FrozenList queue,
            MediaSource.MediaPeriodId playingPeriod, Timeline.Period period) {
        Timeline timeline = player.getCurrentTimeline();
        Object uid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        for (Object item : (List<Object>) queue) {
            MediaSource.MediaPeriodId id = (MediaSource.MediaPeriodId) item;
            // Matches on uid and ad flag alone, unlike Media3's tracker, which also compares the
            // ad group and ad index.
            if (id.periodUid.equals(uid) && id.isAd() == player.isPlayingAd()) {
                return id;
            }
        }
        if (queue.isEmpty() && playingPeriod != null && playingPeriod.periodUid.equals(uid)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * Does nothing, unlike Media3's tracker, which rebuilds its map of period timelines here.
     */
    public void updateTimelines(Timeline timeline) {
    }
}
