package widget;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

/**
 * Stand-in for AppCompat's ThemeUtils under the app's name: theme colour lookups and the state
 * sets of a tint list. Hands on to the real ThemeUtils.
 */
public final class ThemeColors {
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    /**
     * Empty, so it matches every state, unlike ThemeUtils' ENABLED_STATE_SET, which holds
     * state_enabled.
     */
    public static final int[] STATE_ENABLED = new int[0];

    public static int resolveThemeColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    /** The attribute's colour at the theme's disabled alpha. */
    public static int resolveDefaultColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
