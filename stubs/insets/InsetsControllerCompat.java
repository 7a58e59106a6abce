package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import S.InsetsControllerImpl;

/**
 * Stand-in for AndroidX core's WindowInsetsControllerCompat under an invented name: as
 * {@link InsetsControllerImpl}, with its own names for the window and the behaviour.
 */
public class InsetsControllerCompat extends InsetsControllerImpl {

    /** The window, where a caller sets it; the controller works without it. */
    public Window mWindow;

    public InsetsControllerCompat(WindowInsetsController insetsController, Object viewHolder) {
        super(insetsController, viewHolder);
    }

    public InsetsControllerCompat(Window window, Object viewHolder) {
        super(window, viewHolder);
        mWindow = window;
    }

    /** As {@link #setTransientBarsBehavior}. */
    public void setBehavior() {
        setTransientBarsBehavior();
    }
}
