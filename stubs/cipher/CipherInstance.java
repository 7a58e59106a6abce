package cipher;

/**
 * Stand-in for an encryption engine instance that a cipher provider makes.
 */
public interface CipherInstance {
}
