package registry;

/**
 * Stand-in for an entry of Glide's resource decoder registry: the data and resource classes of
 * one decoder.
 */
public final class Entry {

    public Class dataClass;
    public Class resourceClass;
}
