package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * Opens the app's encrypted prefs file. Key names are encrypted deterministically (AES-SIV), so a
 * key always maps to the same stored name; values with AES-GCM, bound to their key. Both Tink
 * keysets live in the same file, encrypted by the AndroidKeyStore master key.
 */
object EncryptedPrefsFactory {
    const val FILE_NAME = "inner_shared_prefs"
    private const val KEY_KEYSET = "__key_keyset__"
    private const val VALUE_KEYSET = "__value_keyset__"

    fun create(context: Context, masterKeys: EncryptedMasterKeys): SharedPreferences {
        DeterministicAeadConfig.register()
        AeadConfig.register()
        val masterKeyUri = "android-keystore://" + masterKeys.keyAlias
        val keyCipher = keyset(context, "AES256_SIV", KEY_KEYSET, masterKeyUri).getPrimitive(DeterministicAead::class.java)
        val valueCipher = keyset(context, "AES256_GCM", VALUE_KEYSET, masterKeyUri).getPrimitive(Aead::class.java)
        return EncryptedPrefs(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), keyCipher, valueCipher)
    }

    /** The keyset stored under name in the prefs file, made on first use. */
    private fun keyset(context: Context, template: String, name: String, masterKeyUri: String): KeysetHandle =
        AndroidKeysetManager.Builder()
            .withKeyTemplate(KeyTemplates.get(template))
            .withSharedPref(context, name, FILE_NAME)
            .withMasterKeyUri(masterKeyUri)
            .build()
            .keysetHandle

    private class EncryptedPrefs(
        private val file: SharedPreferences,
        private val keyCipher: DeterministicAead,
        private val valueCipher: Aead,
    ) : SharedPreferences {
        private val listeners = LinkedHashSet<SharedPreferences.OnSharedPreferenceChangeListener>()

        fun encryptKey(key: String): String = Base64.encodeToString(
            keyCipher.encryptDeterministically(key.toByteArray(StandardCharsets.UTF_8), FILE_NAME.toByteArray()),
            Base64.NO_WRAP
        )

        fun decryptKey(stored: String): String = String(
            keyCipher.decryptDeterministically(Base64.decode(stored, Base64.NO_WRAP), FILE_NAME.toByteArray()),
            StandardCharsets.UTF_8
        )

        // A value is stored as one type byte and its bytes; a string set as length-prefixed strings.
        fun encryptValue(storedKey: String, value: Any): String {
            val bytes = when (value) {
                is String -> byteArrayOf(TYPE_STRING) + value.toByteArray(StandardCharsets.UTF_8)
                is Set<*> -> {
                    val items = value.map { (it as String).toByteArray(StandardCharsets.UTF_8) }
                    val buffer = ByteBuffer.allocate(1 + items.sumOf { 4 + it.size }).put(TYPE_STRING_SET)
                    items.forEach { buffer.putInt(it.size).put(it) }
                    buffer.array()
                }
                is Int -> ByteBuffer.allocate(5).put(TYPE_INT).putInt(value).array()
                is Long -> ByteBuffer.allocate(9).put(TYPE_LONG).putLong(value).array()
                is Float -> ByteBuffer.allocate(5).put(TYPE_FLOAT).putFloat(value).array()
                else -> byteArrayOf(TYPE_BOOLEAN, if (value as Boolean) 1 else 0)
            }
            return Base64.encodeToString(valueCipher.encrypt(bytes, storedKey.toByteArray()), Base64.NO_WRAP)
        }

        fun decryptValue(storedKey: String, stored: String): Any {
            val buffer = ByteBuffer.wrap(valueCipher.decrypt(Base64.decode(stored, Base64.NO_WRAP), storedKey.toByteArray()))
            return when (buffer.get()) {
                TYPE_STRING -> String(buffer.array(), 1, buffer.remaining(), StandardCharsets.UTF_8)
                TYPE_STRING_SET -> {
                    val items = LinkedHashSet<String>()
                    while (buffer.hasRemaining()) {
                        val item = ByteArray(buffer.getInt())
                        buffer.get(item)
                        items.add(String(item, StandardCharsets.UTF_8))
                    }
                    items
                }
                TYPE_INT -> buffer.getInt()
                TYPE_LONG -> buffer.getLong()
                TYPE_FLOAT -> buffer.getFloat()
                else -> buffer.get() != 0.toByte()
            }
        }

        fun read(key: String?): Any? {
            val storedKey = encryptKey(key.orEmpty())
            val stored = file.getString(storedKey, null) ?: return null
            return decryptValue(storedKey, stored)
        }

        override fun getAll(): MutableMap<String, *> {
            val all = HashMap<String, Any>()
            for ((storedKey, stored) in file.all) {
                if (storedKey == KEY_KEYSET || storedKey == VALUE_KEYSET || stored !is String) continue
                all[decryptKey(storedKey)] = decryptValue(storedKey, stored)
            }
            return all
        }

        override fun getString(key: String?, defValue: String?): String? = read(key) as String? ?: defValue

        @Suppress("UNCHECKED_CAST")
        override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
            read(key) as MutableSet<String>? ?: defValues

        override fun getInt(key: String?, defValue: Int): Int = read(key) as Int? ?: defValue

        override fun getLong(key: String?, defValue: Long): Long = read(key) as Long? ?: defValue

        override fun getFloat(key: String?, defValue: Float): Float = read(key) as Float? ?: defValue

        override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key) as Boolean? ?: defValue

        override fun contains(key: String?): Boolean = file.contains(encryptKey(key.orEmpty()))

        override fun edit(): SharedPreferences.Editor = Editor()

        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
            listeners.add(listener)
        }

        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
            listeners.remove(listener)
        }

        /** Collects the changes and hands them, encrypted, to the file's editor on commit or apply. */
        inner class Editor : SharedPreferences.Editor {
            private val editor = file.edit()
            private val changedKeys = ArrayList<String>()

            private fun write(key: String?, value: Any?): SharedPreferences.Editor {
                val storedKey = encryptKey(key.orEmpty())
                if (value == null) editor.remove(storedKey) else editor.putString(storedKey, encryptValue(storedKey, value))
                changedKeys.add(key.orEmpty())
                return this
            }

            override fun putString(key: String?, value: String?) = write(key, value)

            override fun putStringSet(key: String?, values: MutableSet<String>?) = write(key, values)

            override fun putInt(key: String?, value: Int) = write(key, value)

            override fun putLong(key: String?, value: Long) = write(key, value)

            override fun putFloat(key: String?, value: Float) = write(key, value)

            override fun putBoolean(key: String?, value: Boolean) = write(key, value)

            override fun remove(key: String?) = write(key, null)

            /** Removes every value but keeps the keysets, which the stored values need. */
            override fun clear(): SharedPreferences.Editor {
                editor.clear()
                for (name in arrayOf(KEY_KEYSET, VALUE_KEYSET)) editor.putString(name, file.getString(name, null))
                return this
            }

            override fun commit(): Boolean {
                val done = editor.commit()
                notifyListeners()
                return done
            }

            override fun apply() {
                editor.apply()
                notifyListeners()
            }

            private fun notifyListeners() {
                for (listener in listeners.toList()) {
                    changedKeys.forEach { listener.onSharedPreferenceChanged(this@EncryptedPrefs, it) }
                }
            }
        }
    }

    private const val TYPE_STRING: Byte = 0
    private const val TYPE_STRING_SET: Byte = 1
    private const val TYPE_INT: Byte = 2
    private const val TYPE_LONG: Byte = 3
    private const val TYPE_FLOAT: Byte = 4
    private const val TYPE_BOOLEAN: Byte = 5
}
