/*
 * Answers device questions from system services, display metrics and secure settings; each method
 * reads fresh values on every call and keeps no state.
 */
package androidx.nemosofts.utils;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;

/** The maker's device helpers: TV detection, grid column widths and the device id. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True on a TV or set-top box (TV UI mode, or a leanback / television device). */
    public static boolean isTvBox(Context context) {
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // TV UI mode settles the question at once; otherwise a leanback or television system
        // feature also counts.
        if (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    /** The width in pixels of one of {@code columns} columns across the screen, with {@code spacing} px between them. */
    public static int getColumnWidth(Context context, int columns, int spacing) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer division rounds down: a 1080 px wide screen with 3 columns and 12 px spacing
        // gives (1080 - 4*12) / 3 = 344 px; zero columns throws ArithmeticException.
        return (metrics.widthPixels - (columns + 1) * spacing) / columns;
    }

    /** This device's Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is returned as an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    /** True when an image of this size is wider than it is high. */
    public static boolean isLandscapeView(int width, int height) {
        // A square image is not landscape.
        return width > height;
    }
}
