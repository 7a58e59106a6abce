package rtsp;

import androidx.media3.exoplayer.upstream.Loader;

/**
 * Stand-in for Media3's RtpDataLoadable: receives one track's RTP packets. No RTP transport is
 * set up here, so a load ends at once with nothing read.
 */
public final class TrackLoadable implements Loader.Loadable {

    public TrackLoadable(int trackId, TrackSpec track) {
    }

    /**
     * This does nothing here, while Media3's loadable flags its load as cancelled.
     */
    @Override
    public void cancelLoad() {
    }

    @Override
    public void load() {
    }
}
