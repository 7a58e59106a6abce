package R6;

import android.view.View;

/**
 * Stand-in for an outside library's small holder under an invented name: the view a window
 * insets controller works on (AndroidX core's SoftwareKeyboardControllerCompat), and a reference
 * that a lookup can keep in target.
 */
public final class LoaderCallback {
    public Object target;

    /**
     * The view is ignored in this stub, unlike AndroidX's SoftwareKeyboardControllerCompat, which
     * keeps it to show and hide the keyboard.
     */
    public LoaderCallback(View view) {
    }
}
