package unnamed

import com.appsflyer.AppsFlyerConversionListener

/**
 * Receives AppsFlyer's install attribution when the SDK starts (ServiceFactory kind 3). The app
 * acts on deep links through the deep-link callback, so the attribution is only logged.
 */
class ConversionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log2.log("AppsFlyer conversion: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log2.log("AppsFlyer conversion failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log2.log("AppsFlyer open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log2.log("AppsFlyer attribution failed: $error")
    }
}
