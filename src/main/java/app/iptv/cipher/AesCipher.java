/*
 * Encrypts and decrypts strings with AES under a key the caller passes in. It packs the IV with
 * the result, so decrypt needs only the same key. encrypt lets the cipher pick the IV, writes it
 * ahead of the cipher text and base64-encodes the whole without line breaks; decrypt splits the
 * first IV_LENGTH bytes back off. Only GeneralSecurityException is turned into
 * IllegalStateException.
 */
package app.iptv.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The store's cipher: AES in CBC mode with PKCS#7 padding under the app's key. encrypt gives
 * base64 of the IV followed by the cipher text, decrypt turns that back into the text. Each call uses a
 * fresh IV, so one value encrypts differently each time. A failure (no key, bad data) throws
 * IllegalStateException.
 */
public final class AesCipher {
    /** The length in bytes of the IV that leads each value. */
    public static final int IV_LENGTH = 16;


    /** Encrypts data (UTF-8) with key. */
    public String encrypt(String data, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // No IV is passed to init, so the cipher makes a random one; reading it back here is
            // what lets decrypt rebuild it.
            byte[] iv = cipher.getIV();
            byte[] body = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            // Example: "abc" is 3 UTF-8 bytes, padded to one 16-byte block; with the 16-byte IV
            // that makes 32 bytes, or 44 base64 characters.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a value made by encrypt with the same key. */
    public String decrypt(String data, SecretKey key) {
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The IV is the first 16 decoded bytes and the cipher text is everything after them,
            // which is the layout encrypt writes.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] body = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(body, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
