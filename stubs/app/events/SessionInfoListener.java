package app.events;

import com.google.common.collect.ImmutableList;
import rtsp.PlaybackPeriod;

/**
 * Stand-in for Media3's RTSP session and playback listener: it keeps the failure of a session and
 * the start of its playback for the period in first.
 */
public class SessionInfoListener {

    public PlaybackPeriod first;
    public String failureMessage;
    public Throwable failureCause;
    public long startPositionUs = -9223372036854775807L;
    public ImmutableList trackTimings = ImmutableList.of();

    public void onSessionFailed(String message, Throwable cause) {
        failureMessage = message;
        failureCause = cause;
    }

    public void onPlaybackStarted(long startPositionUs, ImmutableList trackTimings) {
        this.startPositionUs = startPositionUs;
        this.trackTimings = trackTimings;
    }
}
