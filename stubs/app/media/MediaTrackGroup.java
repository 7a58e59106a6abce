package app.media;

import androidx.media3.common.TrackGroup;

/** Stands in for Media3's TrackGroup, holding the real one and its track type. */
public final class MediaTrackGroup {
    public TrackGroup value;
    public int type;
}
