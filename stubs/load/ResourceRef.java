package load;

/**
 * Stand-in for Glide's Resource: holds a decoded value.
 */
public final class ResourceRef {

    private final Object value;

    public ResourceRef(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
