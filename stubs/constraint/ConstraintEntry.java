package constraint;

import android.content.Context;
import android.util.AttributeSet;
import java.util.HashMap;

/**
 * Stand-in for ConstraintSet.Constraint: a view id and the attribute groups read for it.
 */
public final class ConstraintEntry {

    /** One attribute group of a constraint; keeps the attributes it was loaded with. */
    public static final class Part {
        public final HashMap<String, String> values = new HashMap<>();
        public boolean isGuideline;
        public int helperType = -1;

        public void load(Context context, AttributeSet attrs) {
            // Keeps raw attribute strings by name, unlike ConstraintSet, which parses them into
            // typed values.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    public int viewId;
    public final HashMap<String, String> customAttributes = new HashMap<>();
    public final Part layout = new Part();
    public final Part motion = new Part();
    public final Part transform = new Part();
    public final Part propertySet = new Part();
}
