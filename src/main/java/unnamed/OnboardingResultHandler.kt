/*
 * Either answer that means success ends onboarding the same way: NavigationActivity starts and
 * this activity finishes, so Back does not return to onboarding.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentResultListener
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.onboarding.OnboardingActivity

/**
 * The answers that come back to onboarding: the sign-in screen's activity result ([deliver]) and
 * the push screen's fragment result ("request_key_push").
 */
class OnboardingResultHandler(private val activity: OnboardingActivity) : FragmentResultListener {

    fun deliver(value: ActivityResult) {
        val result = value
        var authComplete = false
        // -1 is Activity.RESULT_OK; any other code, missing data or a missing or false
        // "auth_complete" counts as not signed in.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                authComplete = data.getBooleanExtra("auth_complete", false)
            }
        }
        if (authComplete) {
            activity.startActivity(Intent(activity, NavigationActivity::class.java))
            activity.finish()
        } else {
            // Not signed in: the user stays on onboarding with its video started again.
            activity.binding.videoView.start()
        }
    }

    /**
     * Neither the key nor the bundle is read, so any result delivered to this listener moves on to
     * the main screen.
     */
    override fun onFragmentResult(key: String, result: Bundle) {
        val intent = Intent(activity, NavigationActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
