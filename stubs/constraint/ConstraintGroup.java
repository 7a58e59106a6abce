package constraint;

import android.content.Context;
import android.util.AttributeSet;
import java.util.HashMap;

/**
 * Stand-in for ConstraintLayout's ConstraintSet: constraints by view id.
 */
public final class ConstraintGroup {

    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    /** Reads one Constraint tag: its android:id and layout attributes. */
    public static ConstraintEntry parseEntry(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.viewId = attrs.getIdAttributeResourceValue(-1);
        // Only the layout group is filled, and override is ignored.
        entry.layout.load(context, attrs);
        return entry;
    }
}
