package math;

/**
 * Stand-in for Material's math helper.
 */
public final class MathUtils {

    /**
     * Linear interpolation from start to stop by fraction; the last argument is ignored, as the
     * caller passes start twice.
     */
    public static float lerp(float stop, float start, float fraction, float unused) {
        return start + fraction * (stop - start);
    }
}
