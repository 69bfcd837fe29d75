/*
 * Keeps the AndroidKeyStore keys in one PKCS12 store in memory that each install() empties, so
 * unlike on a device the keys do not outlive the process.
 */
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the device's "AndroidKeyStore" (the hardware-backed key store that Robolectric, the
 * app's host here, does not have). The host installs it before the app starts. Keys live in one
 * in-memory store for the process: the key store ("AndroidKeyStore") reads them, and the AES key
 * generator, initialised with a KeyGenParameterSpec, creates one under the spec's alias.
 */
public final class AndroidKeyStoreProvider extends Provider {
    private static final char[] NO_PASSWORD = new char[0];
    private static KeyStore keys;

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Installs the provider after the JDK's own ones, emptied of keys; called by the host. */
    public static synchronized void install() throws Exception {
        keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            try { return keys.getKey(alias, NO_PASSWORD); } catch (Exception e) { return null; }
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return call(() -> keys.getCreationDate(alias)); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            call(() -> { keys.setKeyEntry(alias, key, NO_PASSWORD, chain); return null; });
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("certificates");
        }
        @Override public void engineDeleteEntry(String alias) { call(() -> { keys.deleteEntry(alias); return null; }); }
        @Override public Enumeration<String> engineAliases() { return call(keys::aliases); }
        @Override public boolean engineContainsAlias(String alias) { return call(() -> keys.containsAlias(alias)); }
        @Override public int engineSize() { return call(keys::size); }
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the device key store is not written out");
        }
        @Override public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new java.security.InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            spec = (KeyGenParameterSpec) params;
        }
        @Override protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }
        /**
         * A device key never gives out its material, and its getEncoded() returns null; this one
         * is a plain SunJCE AES key. Only the spec's alias and key size are read, so its purposes,
         * block modes and paddings are not enforced.
         */
        @Override protected SecretKey engineGenerateKey() {
            return call(() -> {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = generator.generateKey();
                keys.setKeyEntry(spec.getKeystoreAlias(), key, NO_PASSWORD, null);
                return key;
            });
        }
    }

    private interface Call<T> { T run() throws Exception; }

    private static <T> T call(Call<T> call) {
        try { return call.run(); } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
