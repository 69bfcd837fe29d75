package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * The splash screen's action button, shown with a failure text: [id] 0 (the in-app update failed)
 * checks for the update again, any other id (the system settings failed to load) loads them again.
 * Either way the text and the button hide until the next failure.
 */
class SplashActionListener(
    @JvmField val activity: SystemActivity,
    @JvmField val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.binding.label.isVisible = false
        activity.binding.actionButton.isVisible = false
        when (id) {
            0 -> activity.appUpdateManager?.fetchUpdateTask()?.addOnSuccessListener(
                SuccessListenerAdapter(SystemActivityHandler(activity, 1), 13)
            )
            else -> CoroutineLauncher.launch(
                activity.viewModel.viewModelScope,
                LoadSystemDataContinuation(activity.viewModel, null)
            )
        }
    }
}
