/*
 * Mutable holder for two float values, first and second, both starting at zero.
 */
package carousel;

public final class FloatPair {
    public float first;
    public float second;
}
