/*
 * Finds or makes the AES key kept under one fixed alias in the given KeyStore. A new enrollment,
 * or no stored entry, deletes the alias and generates a fresh key in its place.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

private const val KEY_NAME = "biometric_sample_encryption_key"

class BiometricKeyManager(val keyStore: KeyStore) {
    /**
     * Returns the stored entry unless isNewEnrollment is true or the lookup gives null. Both of
     * those cases take the generate branch, so each call yields a usable key or throws.
     */
    @Throws(KeyStoreException::class, UnrecoverableKeyException::class, NoSuchAlgorithmException::class, InvalidAlgorithmParameterException::class)
    fun getOrCreateKey(isNewEnrollment: Boolean): SecretKey {
        // A stored key is only looked up when no new enrollment forces a fresh one
        val key = if (isNewEnrollment) null else keyStore.getKey(KEY_NAME, null)
        return if (key != null) {
            // An entry under the alias that is not a secret key fails this cast with
            // ClassCastException.
            key as SecretKey
        } else {
            // The old entry is removed before generation starts, so if generation then throws, the
            // alias is left empty rather than holding the previous key.
            keyStore.deleteEntry(KEY_NAME)
            // Ciphers that use this key must match it: AES in CBC mode with PKCS7 padding, 256
            // bits, for encryption and decryption, and use requires user authentication.
            val keyGenParams = KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setKeySize(256)
                .setUserAuthenticationRequired(true)
                .build()
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
            keyGenerator.init(keyGenParams)
            keyGenerator.generateKey()
        }
    }
}
