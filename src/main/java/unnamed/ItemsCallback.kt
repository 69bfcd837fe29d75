package unnamed

import androidx.core.view.isVisible
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * Observes the error of the system settings request on the splash screen ([id] 10): the server's
 * message (else the default one) shows with the action button, which loads the settings again.
 */
class ItemsCallback(
    @JvmField val activity: SystemActivity,
    @JvmField val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val error = value as ErrorInfo?
        activity.binding.label.text = error?.message ?: activity.getString(R.string.error_default)
        activity.binding.label.isVisible = true
        activity.binding.actionButton.setOnClickListener(SplashActionListener(activity, 1))
        activity.binding.actionButton.isVisible = true
    }
}
