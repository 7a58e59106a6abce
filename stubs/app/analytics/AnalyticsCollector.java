package app.analytics;

import android.os.SystemClock;
import android.util.SparseArray;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;
import drm.DrmEventListener;
import tracking.MediaPeriodQueueTracker;

/**
 * Stand-in for Media3's DefaultAnalyticsCollector: stamps player events with an EventTime and
 * keeps the last time and payload of each event flag.
 */
public class AnalyticsCollector implements DrmEventListener {

    /** 1023: a DRM session manager error. */
    public static final int EVENT_DRM_SESSION_MANAGER_ERROR = 1023;

    public Player player;
    public final MediaPeriodQueueTracker queueTracker = new MediaPeriodQueueTracker();
    public final SparseArray<EventTime> eventTimes = new SparseArray<>();
    public final SparseArray<Object> events = new SparseArray<>();

    public EventTime generateEventTime(MediaSource.MediaPeriodId mediaPeriodId) {
        Timeline timeline = player.getCurrentTimeline();
        return new EventTime(SystemClock.elapsedRealtime(), timeline, mediaPeriodId);
    }

    public EventTime generateReadingEventTime() {
        return generateEventTime(queueTracker.readingPeriod);
    }

    /**
     * Only the time and payload of the flag are recorded; Media3's DefaultAnalyticsCollector also
     * sends the event on to every registered AnalyticsListener, and none is told here.
     */
    public void sendEvent(EventTime eventTime, int eventFlag, Object event) {
        eventTimes.put(eventFlag, eventTime);
        events.put(eventFlag, event);
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        sendEvent(generateEventTime(mediaPeriodId), EVENT_DRM_SESSION_MANAGER_ERROR, error);
    }
}
