package app.media;

import androidx.media3.common.TrackGroup;

/** Stands in for Media3's TrackGroup, holding the real one and its track type. */
public final class MediaTrackGroup {
    public final TrackGroup value;
    public final int type;

    public MediaTrackGroup(TrackGroup value) {
        this.value = value;
        this.type = value.type;
    }
}
