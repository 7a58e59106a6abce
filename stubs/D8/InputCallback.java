package D8;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for Material's MaterialAttributes under an invented name: resolves a theme attribute. */
public final class InputCallback {

    /** The attribute's value in the context's theme, or null when the theme doesn't set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** As resolveAttribute, but a theme without the attribute is an error naming the component. */
    public static TypedValue resolveRequiredAttribute(Context context, int attr, String componentName) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(componentName + " requires a value for the attribute " + attr + " in the theme.");
        }
        return value;
    }
}
