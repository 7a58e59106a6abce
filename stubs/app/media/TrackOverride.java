package app.media;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

/** Stands in for Media3's TrackSelectionOverride: the chosen tracks of one group. */
public final class TrackOverride {
    public final TrackSelectionOverride value;

    public TrackOverride(MediaTrackGroup group, List<Integer> trackIndices) {
        value = new TrackSelectionOverride(group.value, trackIndices);
    }
}
