/*
 * Picks text colours from the dark-mode flag that ThemeEngine stores.
 */
package androidx.nemosofts.theme;

import android.content.Context;

/** The maker's text colours, following the theme's dark or light mode. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour of titles and unselected tabs: light on a dark theme, dark on a light one. */
    public static int colorTitle(Context context) {
        // Reads the stored flag on every call; when nothing is stored, the theme counts as dark.
        return new ThemeEngine(context).getIsThemeMode() ? 0xFFC8CDD6 : 0xFF1F2430;
    }

    /** White, for text on a selected (accent) background. */
    public static int colorWhite(Context context) {
        return 0xFFFFFFFF;
    }
}
