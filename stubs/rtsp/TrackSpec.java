package rtsp;

import android.net.Uri;
import app.rtsp.RtspHeaders;

/**
 * Stand-in for Media3's RtspMediaTrack: one playable media description and the URI to set it up.
 */
public final class TrackSpec {

    public final RtspHeaders sessionHeaders;
    public final MediaDescriptor description;
    public final Uri uri;

    public TrackSpec(RtspHeaders sessionHeaders, MediaDescriptor description, Uri sessionUri) {
        this.sessionHeaders = sessionHeaders;
        this.description = description;
        String control = description.attributes.get("control");
        this.uri = control == null ? sessionUri : Uri.parse(control).isAbsolute() ? Uri.parse(control) : Uri.withAppendedPath(sessionUri, control);
    }
}
