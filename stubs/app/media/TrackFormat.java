package app.media;

/**
 * Stand-in for Media3's Format as a player reports it: the track's id and MIME type.
 */
public final class TrackFormat {

    public final String id;
    public final String sampleMimeType;

    public TrackFormat(String id, String sampleMimeType) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
    }
}
