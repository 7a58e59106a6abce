package rtsp;

import androidx.media3.exoplayer.upstream.Loader;

/**
 * Stand-in for Media3's RtpDataLoadable: receives one track's RTP packets. No RTP transport is
 * set up here, so a load ends at once with nothing read.
 */
public final class TrackLoadable implements Loader.Loadable {

    public final TrackSpec track;
    public final int trackId;
    private volatile boolean canceled;

    public TrackLoadable(int trackId, TrackSpec track) {
        this.trackId = trackId;
        this.track = track;
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public void load() {
    }
}
