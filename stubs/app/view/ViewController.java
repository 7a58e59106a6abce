package app.view;

import android.view.View;

/**
 * Stand-in for AndroidX's WindowInsetsControllerCompat implementation for API 30 and later.
 */
public final class ViewController {

    public View view;

    public ViewController(View view, int kind) {
        this.view = view;
    }
}
