package androidx.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Stand-in for AndroidX Activity's EdgeToEdge (activity 1.8 and later, which can't be linked here):
 * lets the activity draw behind the system bars, makes the status bar clear and the navigation bar
 * a light or dark scrim, and sets the bars' icons to match the day or night theme.
 */
public final class EdgeToEdge {

    public static void enable(ComponentActivity activity) {
        J_2 statusBarStyle = new J_2(Color.TRANSPARENT, Color.TRANSPARENT);
        J_2 navigationBarStyle = new J_2(Color.argb(0xe6, 0xff, 0xff, 0xff), Color.argb(0x80, 0x1b, 0x1b, 0x1b));
        Window window = activity.getWindow();
        View view = window.getDecorView();
        boolean dark = (view.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // The display cutout mode is never set in this stub, unlike EdgeToEdge, which on API 28
        // and later lets the window reach into the cutout.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.scrim(dark));
        window.setNavigationBarColor(navigationBarStyle.scrim(dark));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!dark);
        controller.setAppearanceLightNavigationBars(!dark);
    }
}
