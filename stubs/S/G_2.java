package S;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name; {@link #u} sets a view's insets
 * listener.
 */
public class G_2 extends ViewCompat {

    /** As {@link ViewCompat#setOnApplyWindowInsetsListener}. */
    public static void u(View view, OnApplyWindowInsetsListener listener) {
        setOnApplyWindowInsetsListener(view, listener);
    }
}
