package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * The AndroidKeyStore key that encrypts the keysets of the encrypted prefs. The key never leaves
 * the key store; only its alias is kept here.
 */
class EncryptedMasterKeys private constructor(val keyAlias: String) {

    enum class EncryptionScheme {
        AES256_GCM
    }

    /**
     * build() creates the key on first use and reuses it afterwards. Where the device has no
     * AndroidKeyStore, build() throws.
     */
    class EncryptedMasterKeysBuilder(private val context: Context) {
        private var scheme = EncryptionScheme.AES256_GCM

        fun setKeyEncryptionScheme(scheme: EncryptionScheme): EncryptedMasterKeysBuilder {
            this.scheme = scheme
            return this
        }

        fun build(): EncryptedMasterKeys {
            val keyStore = KeyStore.getInstance(KEY_STORE)
            keyStore.load(null)
            if (!keyStore.containsAlias(DEFAULT_ALIAS)) {
                val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
                generator.init(
                    KeyGenParameterSpec.Builder(
                        DEFAULT_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build()
                )
                generator.generateKey()
            }
            return EncryptedMasterKeys(DEFAULT_ALIAS)
        }
    }

    companion object {
        const val KEY_STORE = "AndroidKeyStore"
        const val DEFAULT_ALIAS = "_androidx_security_master_key_"
    }
}
