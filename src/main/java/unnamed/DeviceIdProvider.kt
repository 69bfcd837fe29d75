/*
 * Reads the device's Settings.Secure ANDROID_ID through the application context's content
 * resolver.
 */
package unnamed

import android.content.Context
import android.provider.Settings

class DeviceIdProvider(val context: Context) {
    fun getDeviceId(): String =
        Settings.Secure.getString(
            context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID
        )
}
