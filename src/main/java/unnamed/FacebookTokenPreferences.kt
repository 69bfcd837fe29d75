/*
 * Opens, at construction, the private shared preferences file named for the access token manager.
 */
package unnamed

import android.content.Context

internal class FacebookTokenPreferences {
    private val preferences = com.facebook.e
        .a()
        .getSharedPreferences(
            "com.facebook.AccessTokenManager.SharedPreferences",
            Context.MODE_PRIVATE
        )
}
