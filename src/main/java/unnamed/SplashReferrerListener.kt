package unnamed

import android.net.Uri
import android.os.DeadObjectException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * The splash screen's Play install referrer listener ([target] is the SystemActivity, [type] 14): it
 * keeps the referrer under "install_referrer", follows a fresh "appRedirectLink" in it, and else
 * moves on without a deep link.
 */
class SplashReferrerListener(@JvmField val target: Any?, @JvmField val type: Int) : InstallReferrerStateListener {

    override fun onInstallReferrerServiceDisconnected() {
        // A disconnect continues navigation with no deep link.
        val referrerClient = target as SystemActivity
        referrerClient.navigateFromDeepLink(null)
    }

    override fun onInstallReferrerSetupFinished(p0: Int) {
        val referrerClient = target as SystemActivity
        try {
            // 0 is the OK response code.
            if (p0 == 0) {
                val referrerClientLocal: InstallReferrerClient = referrerClient.installReferrerClient
                val referrer: ReferrerDetails = referrerClientLocal.installReferrer
                val referrerClick = referrer.installReferrer
                val referrerClickTimestampSeconds = referrer.referrerClickTimestampSeconds
                // Converted to seconds to match the click timestamp.
                val curentDate = System.currentTimeMillis() / 1000

                PreferenceUtils.putString(referrerClient.viewModel.preferences.prefs, "install_referrer", referrerClick)
                if (referrerClick.contains("appRedirectLink")) {
                    val y: Int = referrerClick.indexOf("appRedirectLink")
                    // The text starts at the first "appRedirectLink"; if the marker is
                    // missing, the input is empty.
                    val substring: String = (if (y >= 0) referrerClick.substring(y) else "").replace("appRedirectLink=", "")

                    // only follow the redirect link if the referrer click is less than an hour old
                    if (curentDate - referrerClickTimestampSeconds < 3600) {
                        val referrerClientLocal: InstallReferrerClient = referrerClient.installReferrerClient
                        referrerClientLocal.endConnection()
                        referrerClient.navigateFromDeepLink(Uri.parse(substring))
                        // Returning here stops the null navigation at the end from also
                        // running.
                        return
                    }
                }
            }

            val referrerClientLocal: InstallReferrerClient = referrerClient.installReferrerClient
            referrerClientLocal.endConnection()
        } catch (e: DeadObjectException) {
            Log.e("InstallReferrer", e.localizedMessage, e)
            runCatching { referrerClient.installReferrerClient.endConnection() }
        } catch (e: IllegalStateException) {
            Log.e("InstallReferrer", e.localizedMessage, e)
        }
        // Reached after a normal close or a caught failure, so the screen always moves on,
        // just without a deep link.
        referrerClient.navigateFromDeepLink(null)
    }
}
