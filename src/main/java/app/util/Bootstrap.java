/*
 * Installs a TLS SSLContext as the process-wide default socket factory for HttpsURLConnection. It
 * uses the platform's default trust managers, built once and cached in the static trustManagers
 * field.
 */
package app.util;

import android.util.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class Bootstrap implements X509TrustManager {

    public static TrustManager[] trustManagers;

    public static void enableTls() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");;
            if (trustManagers == null) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
            }
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // Re-applies the current default verifier, so hostname checks stay as they were.
            HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On failure the previous defaults stay in place.
            Log.e("HttpsTrustManager", "Error enabling SSL", e);
        }
    }

}
