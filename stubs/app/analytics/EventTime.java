package app.analytics;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Stand-in for Media3's AnalyticsListener.EventTime: when an event happened and for which period.
 */
public final class EventTime {

    /**
     * All arguments are dropped here; Media3's EventTime keeps them as fields.
     */
    public EventTime(long realtimeMs, Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
