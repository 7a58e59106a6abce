package compat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name; {@link #setListener} sets a
 * view's insets listener.
 */
public class InsetsHelper extends ViewCompat {

    /** As {@link ViewCompat#setOnApplyWindowInsetsListener}. */
    public static void setListener(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
