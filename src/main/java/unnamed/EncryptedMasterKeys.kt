package unnamed

import android.content.Context
import androidx.security.crypto.MasterKey

/**
 * The key store's master key of the encrypted prefs (the library's MasterKey): build() creates it
 * on first use and reuses it afterwards; where the device has no AndroidKeyStore, build() throws.
 */
class EncryptedMasterKeys private constructor(val masterKey: MasterKey) {

    enum class EncryptionScheme(val keyScheme: MasterKey.KeyScheme) {
        AES256_GCM(MasterKey.KeyScheme.AES256_GCM)
    }

    class EncryptedMasterKeysBuilder(context: Context) {
        private val builder = MasterKey.Builder(context)

        fun setKeyEncryptionScheme(scheme: EncryptionScheme): EncryptedMasterKeysBuilder {
            builder.setKeyScheme(scheme.keyScheme)
            return this
        }

        fun build(): EncryptedMasterKeys = EncryptedMasterKeys(builder.build())
    }
}
