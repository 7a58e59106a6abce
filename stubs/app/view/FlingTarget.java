package app.view;

/**
 * Stand-in for AndroidX's DifferentialMotionFlingTarget: a view that flings by a velocity.
 */
public interface FlingTarget {

    boolean startFling(float velocity);

    float getScrollFactor();

    void stopFling();
}
