package unnamed

import android.widget.Toast
import androidx.lifecycle.Observer
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.onboarding.OnboardingActivity

/**
 * Observer of the onboarding view model's messages; kind 0 shows an error, and an empty message
 * falls back to the default error text.
 */
class OnboardingStateHandler(private val activity: OnboardingActivity, private val kind: Int) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (kind == 0 && value != null) {
            Toast.makeText(activity, value.ifEmpty { activity.getString(R.string.error_default) }, Toast.LENGTH_LONG).show()
        }
    }
}
