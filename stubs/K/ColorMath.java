package K;

import androidx.core.graphics.ColorUtils;

/**
 * Stand-in for AndroidX core's ColorUtils under an invented name: hands on to the real one.
 */
public final class ColorMath {

    /** The colour seen when {@code foreground} is drawn over {@code background}. */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
