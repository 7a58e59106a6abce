/*
 * A one-window, one-period timeline built from the wrapped player's current media item. The
 * constructor copies seekability, dynamic and live state, the placeholder flag and the duration
 * once, so later player changes are not seen. The getters ignore the requested index and always
 * describe that single window and period, both keyed by the shared PERIOD_UID.
 */
package app.playback;

import androidx.media3.common.C;

public final class SinglePeriodTimeline extends androidx.media3.common.Timeline {

    public static final Object PERIOD_UID = new Object();

    public final androidx.media3.common.MediaItem mediaItem;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final boolean isPlaceholder;
    public final androidx.media3.common.MediaItem.LiveConfiguration liveConfiguration;
    public final long durationUs;

    public SinglePeriodTimeline(PlayerWrapper player) {
        mediaItem = player.getCurrentMediaItem();
        // Each direct read of wrappedPlayer is preceded by the thread check, so this constructor
        // must run on the player's application thread.
        player.verifyApplicationThread();
        isSeekable = player.wrappedPlayer.isCurrentMediaItemSeekable();
        player.verifyApplicationThread();
        isDynamic = player.wrappedPlayer.isCurrentMediaItemDynamic();
        // An empty timeline counts as not placeholder; otherwise the current window's flag is
        // copied.
        isPlaceholder = !player.getCurrentTimeline().isEmpty()
                && player.getCurrentTimeline().getWindow(player.getCurrentMediaItemIndex(), new androidx.media3.common.Timeline.Window(), 0L).isPlaceholder;
        // A live item gets an unset live configuration; any other item gets null.
        liveConfiguration = player.isCurrentMediaItemLive() ? androidx.media3.common.MediaItem.LiveConfiguration.UNSET : null;
        // Milliseconds become microseconds, e.g. 2500 ms gives 2500000 us; an unset duration stays
        // unset.
        durationUs = androidx.media3.common.util.Util.msToUs(player.getContentDuration());
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return PERIOD_UID.equals(uid) ? 0 : -1;
    }

    @Override
    public final androidx.media3.common.Timeline.Period getPeriod(int periodIndex, androidx.media3.common.Timeline.Period period, boolean setIds) {
        Object id = PERIOD_UID;
        // Period 0 sits at window offset 0, spans the full duration and has no ads.
        period.set(id, id, 0, durationUs, 0L, androidx.media3.common.AdPlaybackState.NONE, false);
        period.isPlaceholder = isPlaceholder;
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return PERIOD_UID;
    }

    @Override
    public final androidx.media3.common.Timeline.Window getWindow(
            int windowIndex, androidx.media3.common.Timeline.Window window, long defaultPositionProjectionUs) {
        window.set(
                PERIOD_UID,
                mediaItem,
                /* manifest= */ null,
                /* presentationStartTimeMs= */ C.TIME_UNSET,
                /* windowStartTimeMs= */ C.TIME_UNSET,
                /* elapsedRealtimeEpochOffsetMs= */ C.TIME_UNSET,
                isSeekable,
                isDynamic,
                liveConfiguration,
                /* defaultPositionUs= */ 0L,
                /* durationUs= */ durationUs,
                /* firstPeriodIndex= */ 0,
                /* lastPeriodIndex= */ 0,
                /* positionInFirstPeriodUs= */ 0L);
        window.isPlaceholder = isPlaceholder;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
