/*
 * Builds the two key stores the app can keep its key in. androidKeyStore returns the platform's
 * store, which takes no password. fileKeyStore returns a store backed by keystore.bks in the app's
 * files directory, opened with the package name as its password. Nothing in this class writes that
 * file back.
 */
package app.iptv.cipher;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Opens the key stores that may hold the store's key: the platform's AndroidKeyStore (API 23 and
 * up), or a key store file in the app's private files for older levels.
 */
public final class KeyStores {
    public final char[] password;
    public final File file;

    public KeyStores(Context context) {
        this.password = context.getPackageName().toCharArray();
        this.file = new File(context.getFilesDir(), "keystore.bks");
    }

    /** The platform key store, loaded. */
    public KeyStore androidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before use; AndroidKeyStore is loaded with no stream.
        keyStore.load(null);
        return keyStore;
    }

    /** The key store file, loaded when it exists and empty otherwise. */
    public KeyStore fileKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keyStore.load(in, password);
            }
        } else {
            // With no file yet, the store starts empty in memory under the same password.
            keyStore.load(null, password);
        }
        return keyStore;
    }
}
