package graphics;

import androidx.core.graphics.ColorUtils;

/** Stand-in for androidx ColorUtils.compositeColors under the app's name: lays one colour over another. */
public final class ColorBlender {

    public static int blend(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
