package lantevik.welmetro.testing;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The platform's AndroidKeyStore, which Robolectric lacks and the store's cipher (IptvStore kind 5)
 * needs: a key store of secret keys by alias, kept in memory, and an AES key generator that
 * stores each key it makes under the alias of its KeyGenParameterSpec.
 */
public final class FakeKeyStore extends Provider {
    /**
     * Shared by every Store and Generator instance and never cleared here, so keys made in one
     * test stay visible to later tests in the same class loader. It is a plain HashMap with no
     * locking.
     */
    static final Map<String, Key> KEYS = new HashMap<>();

    public FakeKeyStore() {
        super("AndroidKeyStore", "1.0", "AndroidKeyStore for tests");
        // The JCA finds an engine by its "Type.Algorithm" key and creates the named class by
        // reflection, so the nested classes must stay public with public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider, in place of one that another class loader (test sandbox) left. */
    public static synchronized void install() {
        // Providers are JVM-wide, but each Robolectric sandbox loads this class again. A provider
        // left by another sandbox therefore fails the instanceof check and is replaced, so that
        // lookups reach this loader's KEYS.
        Provider old = Security.getProvider("AndroidKeyStore");
        if (old instanceof FakeKeyStore) {
            // Already installed from this loader; adding a second provider with the same name
            // would be refused anyway.
            return;
        }
        if (old != null) {
            Security.removeProvider("AndroidKeyStore");
        }
        // addProvider appends the provider last, so an "AES" KeyGenerator reaches Generator only
        // when it is requested by this provider's name, since earlier providers also offer AES.
        Security.addProvider(new FakeKeyStore());
    }

    /**
     * Holds keys only: passwords and certificate chains are ignored, and load and store keep
     * nothing, so KeyStore.load(null) is all the setup it needs.
     */
    public static final class Store extends KeyStoreSpi {
        /**
         * Gives null for an unknown alias.
         */
        public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Raw encoded keys and certificates are refused; only the Key overload above fills KEYS.
         */
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        /**
         * Every entry counts as a key entry, because nothing else can be stored.
         */
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream out, char[] password) { }
        public void engineLoad(InputStream in, char[] password) { }
    }

    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Stays null until a KeyGenParameterSpec init; until then, generated keys are returned but
         * not stored.
         */
        String alias;
        /**
         * Defaults to 256 when no size is given. Division by 8 drops any remainder, so 100 bits
         * gives a 12-byte key.
         */
        int bits = 256;

        /**
         * The passed random source is never used; engineGenerateKey always creates its own
         * SecureRandom.
         */
        protected void engineInit(SecureRandom random) { }

        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Any other spec type throws ClassCastException.
            KeyGenParameterSpec keySpec = (KeyGenParameterSpec) spec;
            alias = keySpec.getKeystoreAlias();
            // getKeySize() is -1 when the spec leaves the size unset, so the current size is kept.
            if (keySpec.getKeySize() > 0) bits = keySpec.getKeySize();
        }

        /**
         * This does not reset alias, so a later generateKey still stores the key under the alias
         * from an earlier spec init.
         */
        protected void engineInit(int keySize, SecureRandom random) { bits = keySize; }

        protected SecretKey engineGenerateKey() {
            // With the default 256 bits this gives a 32-byte key.
            byte[] bytes = new byte[bits / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Reusing an alias replaces the key previously stored under it.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
