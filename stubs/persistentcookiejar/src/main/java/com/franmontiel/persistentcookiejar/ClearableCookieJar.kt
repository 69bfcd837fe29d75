// Replaces ClearableCookieJar of the PersistentCookieJar library (not served by any registry).
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

/** A cookie jar that the app hands to OkHttp. */
interface ClearableCookieJar : CookieJar
