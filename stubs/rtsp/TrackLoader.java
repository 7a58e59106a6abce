package rtsp;

import androidx.media3.exoplayer.upstream.Loader;

/**
 * Stand-in for Media3's RtspLoaderWrapper: one track's loadable and the loader that runs it.
 */
public final class TrackLoader {

    /** The track's load: its loadable. */
    public static final class LoadInfo {
        public final TrackLoadable loadable;

        LoadInfo(TrackLoadable loadable) {
            this.loadable = loadable;
        }
    }

    public final LoadInfo loadInfo;
    public final Loader loader;

    public TrackLoader(PlaybackPeriod period, TrackSpec track, int trackId, Object channelFactory) {
        // Media3's wrapper also makes a sample queue fed by the loadable, but none is made here,
        // and the period goes unused.
        this.loadInfo = new LoadInfo(new TrackLoadable(trackId, track));
        this.loader = new Loader("ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper " + trackId);
    }
}
