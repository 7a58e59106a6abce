package app.events;

import com.google.common.collect.ImmutableList;
import rtsp.PlaybackPeriod;

/**
 * Stand-in for Media3's RTSP session and playback listener: it keeps the failure of a session and
 * the start of its playback for the period in first.
 */
public class SessionInfoListener {

    public PlaybackPeriod first;

    public void onSessionFailed(String message, Throwable cause) {
    }

    public void onPlaybackStarted(long startPositionUs, ImmutableList trackTimings) {
    }
}
