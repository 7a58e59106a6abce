package media;

import android.util.SparseBooleanArray;

/**
 * Stand-in for Media3's FlagSet: a set of int flags in insertion order.
 */
public final class FlagSet {

    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /**
     * No range check here, unlike Media3's FlagSet, which throws for an index outside the set.
     */
    public int get(int index) {
        return flags.keyAt(index);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
