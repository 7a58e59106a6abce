package app.media;

import androidx.media3.common.Tracks;

/** Stands in for Media3's Tracks.Group: one group of the tracks a player offers. */
public final class TrackGroupEntry {
    public final MediaTrackGroup group;

    public TrackGroupEntry(Tracks.Group value) {
        group = new MediaTrackGroup(value.getMediaTrackGroup());
    }
}
