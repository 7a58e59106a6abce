/*
 * Reads and writes the theme page and the dark flag in a private SharedPreferences file, so every
 * instance sees the same stored values.
 */
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The maker's theme store: the chosen colour theme (its page, 0 to 3, as the settings tabs
 * number them) and whether it is dark, kept in the app's preferences.
 */
public class ThemeEngine {

    private static final String PREFS = "theme_engine";
    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }

    public boolean getIsThemeMode() {
        // When nothing is stored, the theme counts as dark.
        return prefs.getBoolean("theme_dark", true);
    }

    public void setThemeMode(Boolean dark) {
        // A null argument is stored as false; apply writes to disk in the background, but later
        // reads already see the new value.
        prefs.edit().putBoolean("theme_dark", Boolean.TRUE.equals(dark)).apply();
    }
}
