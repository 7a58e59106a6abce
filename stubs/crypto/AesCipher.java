package crypto;

import cipher.CipherInstance;
import cipher.CipherKeySource;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for an AES engine instance: the cipher, key and IV it works with and where its key
 * came from.
 */
public final class AesCipher implements CipherInstance {

    /**
     * The constructor keeps none of its arguments.
     */
    public AesCipher(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, CipherKeySource keySource) {
    }
}
