package app.compat;

import android.view.View;

/**
 * Stand-in for AndroidX's WindowInsetsControllerCompat implementation before API 30.
 */
public final class LegacyViewController {

    public LegacyViewController(View view, int kind) {
    }
}
