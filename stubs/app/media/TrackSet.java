package app.media;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Media3's Tracks: the groups of tracks a player offers. */
public final class TrackSet {
    public final List<TrackGroupEntry> groups = new ArrayList<>();
}
