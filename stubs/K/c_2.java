package K;

/**
 * Stand-in for AndroidX core's Insets under an invented name: the left, top, right and bottom
 * insets of a view, in pixels.
 */
public final class c_2 {

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}
