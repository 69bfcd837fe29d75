package unnamed

import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

/**
 * Writes one prefs value with the editor call that fits its type. null removes the key; a value of
 * another type is kept as JSON with snake_case names, the form the readers decode it from.
 */
object PrefsUtils {
    @JvmStatic
    fun put(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(
                key,
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().toJson(value)
            )
        }
        editor.apply()
    }

    // The callers name the same write set, putString and putValue as well.

    @JvmStatic
    fun set(prefs: SharedPreferences, key: String, value: Any?) = put(prefs, key, value)

    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String?) = put(prefs, key, value)

    @JvmStatic
    fun putValue(prefs: SharedPreferences, key: String, value: Any?) = put(prefs, key, value)
}

typealias PreferenceUtil = PrefsUtils

typealias PreferenceUtils = PrefsUtils

fun SharedPreferences.put(key: String, value: Any?) = PrefsUtils.put(this, key, value)

fun SharedPreferences.putValue(key: String, value: Any?) = PrefsUtils.put(this, key, value)
