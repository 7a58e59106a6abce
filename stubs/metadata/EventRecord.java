package metadata;

/**
 * Stand-in for Media3's event message: a scheme, a value, a duration, an id and the raw data.
 */
public final class EventRecord {

    public String schemeId;
    public String value;
    public long duration;
    public long id;
    public byte[] data;
}
