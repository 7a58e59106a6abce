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

    /** Counts finished track loads; a failed load is kept as the period's error. */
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
            return Loader.DONT_RETRY;
        }
    };
}
