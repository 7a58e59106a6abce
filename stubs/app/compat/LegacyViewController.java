package app.compat;

import android.view.View;

/**
 * Stand-in for AndroidX's WindowInsetsControllerCompat implementation before API 30.
 */
public final class LegacyViewController {

    public final View view;
    public final int kind;

    public LegacyViewController(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
