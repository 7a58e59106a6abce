package S;

import android.view.WindowInsetsController;

/**
 * Stand-in for AndroidX core's API 30 calls on the platform insets controller, under an invented
 * name.
 */
public final class InsetsControllerApi {

    /** Before the bars are hidden: they come back for a moment when the user swipes from an edge. */
    public static void prepare(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
