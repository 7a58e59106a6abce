package S;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stand-in for AndroidX core's OnApplyWindowInsetsListener under an invented name, whose method is
 * {@link #c} on {@link A0_2} insets; it is also the real listener, so ViewCompat can call it.
 */
public interface q_2 extends OnApplyWindowInsetsListener {

    A0_2 c(View view, A0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return c(view, new A0_2(insets)).a.insets;
    }
}
