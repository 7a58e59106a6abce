package insets;

import android.view.Window;

/**
 * Stand-in for AndroidX core's WindowInsetsControllerCompat under an invented name, its variant for
 * API 26 to 29: as {@link InsetsControllerCompat} on the window.
 */
public class InsetsControllerCompatApi26 extends InsetsControllerCompat {

    public InsetsControllerCompatApi26(Window window, Object viewHolder) {
        super(window, viewHolder);
    }
}
