package registry;

/**
 * Stand-in for an entry of Glide's resource decoder registry: the data and resource classes of
 * one decoder.
 */
public final class Entry {

    public final Class dataClass;
    public final Class resourceClass;

    public Entry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
