package graphics;

import android.graphics.drawable.AnimationDrawable;

/**
 * Stand-in for an animated drawable that starts or stops its frames on request.
 */
public class AnimatedContainerDrawable extends AnimationDrawable {

    public void animate(boolean run) {
        if (run) {
            start();
        } else {
            stop();
        }
    }
}
