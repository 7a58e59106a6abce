package carousel;

/**
 * Stand-in for a keyline of Material's carousel, which its debug decoration draws.
 */
public final class DecorationItem {
}
