package cipher;

/**
 * Stand-in for a factory of encryption engine instances.
 */
public interface CipherProvider {

    CipherInstance createCipher();
}
