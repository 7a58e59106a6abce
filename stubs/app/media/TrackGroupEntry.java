package app.media;

/** Stands in for Media3's Tracks.Group: one group of the tracks a player offers. */
public final class TrackGroupEntry {
    public MediaTrackGroup group;
}
