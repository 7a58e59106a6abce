package app.media;

import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Media3's Tracks: the groups of tracks a player offers. */
public final class TrackSet {
    public final List<TrackGroupEntry> groups = new ArrayList<>();

    public TrackSet(Tracks tracks) {
        for (Tracks.Group group : tracks.getGroups()) {
            groups.add(new TrackGroupEntry(group));
        }
    }
}
