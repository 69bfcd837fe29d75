/*
 * Turns an AppsFlyer deep-link result into a saved attribution and a navigation. It reads the
 * launch link from the SystemActivity's intent. It acts only on a FOUND result whose link host
 * matches the OneLink host. The link's campaign fields and the current time become a
 * SerializedMarker, which is saved to prefs, passed with the link path to appConfig, and then the
 * activity navigates.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import java.util.concurrent.TimeUnit
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * The splash screen's AppsFlyer deep-link listener ([target] is the SystemActivity; [index] 11 is
 * the only one it is made with): a OneLink found for the launch link is kept as the attribution,
 * tracked, and opened.
 */
class DeepLinkCallback(@JvmField val target: Any, @JvmField val index: Int) : DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {

        // The cast throws ClassCastException unless target is a SystemActivity.
        val activity = target as SystemActivity
        val intent: Intent? = activity.intent
        val data: Uri? = intent?.data

        // Any other status, or a launch intent without a link (data null), does nothing.
        if (deepLinkResult.status == DeepLinkResult.Status.FOUND && data?.host == "storeapp.onelink.example") {
            val adSet = deepLinkResult.deepLink.getStringValue("af_adset")
            val ad = deepLinkResult.deepLink.getStringValue("af_ad")
            val channel = deepLinkResult.deepLink
                .getStringValue("af_channel")
            val campaign = deepLinkResult.deepLink.campaign
            val mediaSource = deepLinkResult.deepLink.mediaSource
            val deepLinkValue = deepLinkResult.deepLink.deepLinkValue
            val afSub1 = deepLinkResult.deepLink.afSub1
            val afSub2 = deepLinkResult.deepLink.afSub2
            val afSub3 = deepLinkResult.deepLink.afSub3
            val afSub4 = deepLinkResult.deepLink.afSub4
            val afSub5 = deepLinkResult.deepLink.afSub5
            val time = System.currentTimeMillis()
            // The marker stays valid for seven days: its last argument is time plus 604,800,000
            // ms.
            val attribution = SerializedMarker(
                mediaSource,
                campaign,
                adSet,
                ad,
                channel,
                deepLinkValue,
                afSub1,
                afSub2,
                afSub3,
                afSub4,
                afSub5,
                time,
                (time + TimeUnit.DAYS.toMillis(7))
            )
            val sharedPreferences: SharedPreferences = activity.viewModel.preferences.prefs
            PrefsUtils.put(sharedPreferences, "attribution", attribution)
            val tracker = activity.viewModel.appConfig
            val path = data?.path
            // A link without a path is tracked with an empty path.
            tracker.openWithDeepLink(path ?: "", attribution)
            // With no deep link value, the activity is given null instead of a parsed Uri.
            activity.navigateFromDeepLink(if (deepLinkValue != null) Uri.parse(deepLinkValue) else null)
        }
    }
}
