package compat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name; {@link #setOnApplyInsets} sets a
 * view's insets listener.
 */
public class ViewInsetsCompat extends ViewCompat {

    /** As {@link ViewCompat#setOnApplyWindowInsetsListener}. */
    public static void setOnApplyInsets(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
