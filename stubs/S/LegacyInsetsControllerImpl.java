package S;

import android.view.Window;

/**
 * Stand-in for AndroidX core's WindowInsetsControllerCompat under an invented name, its variant for
 * API 26 to 29: as {@link InsetsControllerImpl} on the window.
 */
public class LegacyInsetsControllerImpl extends InsetsControllerImpl {

    public LegacyInsetsControllerImpl(Window window, Object viewHolder) {
        super(window, viewHolder);
    }
}
