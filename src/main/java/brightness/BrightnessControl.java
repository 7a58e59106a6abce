/*
 * Keeps a step level for one activity and writes it to the window as a brightness fraction.
 */
package brightness;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Steps the brightness of one activity's window up or down, for the player's swipe gesture;
 * level runs from 0 to MAX_LEVEL.
 */
public final class BrightnessControl {
    public static final int MAX_LEVEL = 15;

    public final Activity activity;
    public int level = -1;

    public BrightnessControl(Activity activity) {
        this.activity = activity;
    }

    /** Moves one step up or down; the first step starts from the middle. */
    public void change(boolean up) {
        if (level < 0) {
            // The first call starts at 15 / 2 = 7 by integer division. A first step up then gives
            // 8, and 8 / 15 ≈ 0.53.
            level = MAX_LEVEL / 2;
        }
        level = Math.max(0, Math.min(MAX_LEVEL, level + (up ? 1 : -1)));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Level 0 would give 0.0; the floor keeps the window's brightness at 0.01 at its dimmest
        // step.
        params.screenBrightness = Math.max(0.01f, level / (float) MAX_LEVEL);
        activity.getWindow().setAttributes(params);
    }
}
