package views;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name; {@link #setInsetsListener} sets a
 * view's insets listener.
 */
public class ViewHelper extends ViewCompat {

    /** As {@link ViewCompat#setOnApplyWindowInsetsListener}. */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
