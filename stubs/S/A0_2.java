package S;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import K.c_2;

/**
 * Stand-in for AndroidX core's WindowInsetsCompat under an invented name: wraps the real insets,
 * which its field {@link #a} reads by type.
 */
public final class A0_2 {

    public final Impl a;

    public A0_2(WindowInsetsCompat insets) {
        a = new Impl(insets);
    }

    /** Reads the wrapped insets. */
    public static final class Impl {

        public final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        /** The insets of the types in {@code typeMask} (7 is the system bars). */
        public c_2 f(int typeMask) {
            Insets value = insets.getInsets(typeMask);
            return new c_2(value.left, value.top, value.right, value.bottom);
        }
    }
}
