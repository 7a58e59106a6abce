package cipher;

/**
 * Stand-in for the holder of the key an encryption engine was made from.
 */
public interface CipherKeySource {
}
