package rtsp;

import android.net.Uri;
import app.rtsp.RtspHeaders;

/**
 * Stand-in for Media3's RtspMediaTrack: one playable media description (RTSP isn't played here).
 */
public final class TrackSpec {

    /**
     * Every argument is ignored here, while Media3 builds the track's format from them.
     */
    public TrackSpec(RtspHeaders sessionHeaders, MediaDescriptor description, Uri sessionUri) {
    }
}
