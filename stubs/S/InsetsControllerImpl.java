package S;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Stand-in for AndroidX core's WindowInsetsControllerCompat under an invented name: hides the
 * system bars and sets their behaviour and icon colours, through the real controller.
 */
public class InsetsControllerImpl {

    /** The window, where a caller sets it; the controller works without it. */
    public Window window;

    private final WindowInsetsControllerCompat controller;

    /**
     * On the platform controller (API 30 and later). The view holder is the keyboard helper that
     * the real class keeps; the members here don't use it.
     */
    public InsetsControllerImpl(WindowInsetsController insetsController, Object viewHolder) {
        controller = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
    }

    /** On the window (below API 30). */
    public InsetsControllerImpl(Window window, Object viewHolder) {
        this.window = window;
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
    }

    public void hideSystemBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /** Hidden bars come back for a moment when the user swipes from an edge. */
    public void setTransientBarsBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}
