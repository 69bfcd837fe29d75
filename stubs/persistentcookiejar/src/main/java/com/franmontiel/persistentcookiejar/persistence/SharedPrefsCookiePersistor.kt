// Replaces SharedPrefsCookiePersistor of the PersistentCookieJar library (not served by any registry).
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Stores cookies in the "CookiePersistence" shared preferences, one entry a cookie, as its
 * Set-Cookie text together with the address it came from.
 */
class SharedPrefsCookiePersistor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (_, value) ->
        val text = value as? String ?: return@mapNotNull null
        val origin = text.substringBefore('\n').toHttpUrlOrNull() ?: return@mapNotNull null
        Cookie.parse(origin, text.substringAfter('\n'))
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            val scheme = if (cookie.secure) "https" else "http"
            editor.putString(key(cookie), "$scheme://${cookie.domain}${cookie.path}\n$cookie")
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.apply()
    }

    private fun key(cookie: Cookie) =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
