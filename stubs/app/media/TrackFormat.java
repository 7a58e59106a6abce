package app.media;

/**
 * Stand-in for Media3's Format as a player reports it: the track's id and MIME type.
 */
public final class TrackFormat {
}
