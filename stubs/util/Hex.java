package util;

/**
 * Stand-in for Glide's hex helper: the digits and the shared buffer of a SHA-256 hex string.
 */
public final class Hex {

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] BUFFER = new char[64];
}
