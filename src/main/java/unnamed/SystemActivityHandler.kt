package unnamed

import com.android.installreferrer.api.InstallReferrerClient
import ua.callelix.intertop.ui.splash.SystemActivity

class SystemActivityHandler(
    val mobileActivity: SystemActivity,
    // Selects which of the handlers below runs
    val id: Int
) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        // id 0 expects a Boolean; any other id casts to UpdateState, so another payload type
        // throws.
        when (id) {
            0 -> {
                // Null or false does nothing.
                if ((p0 as Boolean?) == true) {
                    val installRef = mobileActivity.viewModel.preferences.prefs
                        .getString("install_referrer", "")
                    // A referrer not read yet (missing or empty) starts the referrer client, kept
                    // on the activity; once stored, start goes straight to deep-link handling.
                    if ((installRef ?: "").isEmpty()) {
                        val client = InstallReferrerClient.newBuilder(mobileActivity).build()
                        mobileActivity.installReferrerClient = client
                        client.startConnection(SplashReferrerListener(mobileActivity, 14))
                    } else {
                        mobileActivity.handleDeepLink()
                    }
                }
            }
            else -> {
                val state = p0 as UpdateState
                if (state.status == 3) {
                    mobileActivity.appUpdateManager?.handle(state, mobileActivity)
                }
            }
        }
    }
}
