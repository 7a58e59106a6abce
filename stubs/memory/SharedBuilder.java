package memory;

/** Stands in for a library's shared scratch StringBuilder. */
public final class SharedBuilder {

    public static final StringBuilder builder = new StringBuilder();
}
