package hashing;

/**
 * Stand-in for the hash helper of Media3's metadata classes.
 */
public final class HashUtils {

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
