package O6;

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
 * Opens the key stores that may hold the store's key: O the platform's AndroidKeyStore (API 23
 * and up), P a key store file in the app's private files for older levels. b is that file and a
 * its password.
 */
public final class c_2 {
    public final char[] a;
    public final File b;

    public c_2(Context context) {
        this.a = context.getPackageName().toCharArray();
        this.b = new File(context.getFilesDir(), "keystore.bks");
    }

    /** The platform key store, loaded. */
    public KeyStore O() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }

    /** The key store file, loaded when it exists and empty otherwise. */
    public KeyStore P() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (b.exists()) {
            try (InputStream in = new FileInputStream(b)) {
                keyStore.load(in, a);
            }
        } else {
            keyStore.load(null, a);
        }
        return keyStore;
    }
}
