package m1;

/**
 * Stand-in for the library type that DispatchCallback's identity mapping (its default mode) casts
 * its input to.
 */
public class p_2 {
}
