package rtsp;

import androidx.media3.exoplayer.upstream.Loader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import library.version.MultiUseAdapter;

/**
 * Stand-in for Media3's RtspMediaPeriod: the track loaders of one RTSP session and where the
 * session's timeline goes.
 */
public final class PlaybackPeriod {

    public final List<TrackLoader> trackLoaders = new ArrayList<>();
    public Object channelFactory;
    public MultiUseAdapter timelineListener;

    /** The track loaders' callback: an ended load needs nothing more; a failed one isn't retried. */
    public final Loader.Callback<TrackLoadable> loaderCallback = new Loader.Callback<TrackLoadable>() {
        @Override
        public void onLoadCompleted(TrackLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        }

        @Override
        public void onLoadCanceled(TrackLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        }

        @Override
        public Loader.LoadErrorAction onLoadError(TrackLoadable loadable, long elapsedRealtimeMs, long loadDurationMs,
                IOException error, int errorCount) {
            // The error is dropped here, while Media3's period keeps it and reports it as a
            // preparation or playback failure.
            return Loader.DONT_RETRY;
        }
    };
}
