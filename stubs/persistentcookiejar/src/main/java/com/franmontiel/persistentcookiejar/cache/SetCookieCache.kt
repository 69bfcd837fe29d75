// Replaces SetCookieCache of the PersistentCookieJar library (not served by any registry).
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * The cookies in memory; a cookie replaces the one with the same name, domain and path, as a
 * browser does.
 */
class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            cookies[key(cookie)] = cookie
        }
    }

    fun removeAll(old: Collection<Cookie>) {
        for (cookie in old) {
            cookies.remove(key(cookie))
        }
    }

    override fun iterator(): Iterator<Cookie> = cookies.values.toList().iterator()

    private fun key(cookie: Cookie) = "${cookie.name}|${cookie.domain}|${cookie.path}"
}
