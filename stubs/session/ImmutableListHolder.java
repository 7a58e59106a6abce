package session;

import java.util.Collections;
import java.util.List;

/** Stands in for the obfuscated holder of an empty immutable list, as Media3's session takes. */
public final class ImmutableListHolder {
    public static final ImmutableListHolder EMPTY = new ImmutableListHolder(Collections.emptyList());

    public ImmutableListHolder(List<Object> items) {
    }
}
