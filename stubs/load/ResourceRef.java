package load;

/**
 * Stand-in for Glide's Resource: holds a decoded value.
 */
public final class ResourceRef {

    private Object value;

    public Object get() {
        // Always null: nothing here ever sets value.
        return value;
    }
}
