/*
 * Returns, on each call, the private-mode SharedPreferences with the given name, so callers can
 * delay opening it until it is needed.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesFactory(
    private val context: Context,
    private val sharedPreferencesName: String
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }
}
