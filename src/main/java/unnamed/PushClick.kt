package unnamed

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View

/** The clicks of the push-permission screen; [kind] 0 is Allow, 1 is Not now. */
class PushClick(private val fragment: PushFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Allow on the push screen: the app's notification settings (the system asks for the
            // permission there); coming back finishes the screen through its launcher.
            0 -> {
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(android.net.Uri.fromParts("package", fragment.requireContext().packageName, null))
                }
                fragment.launcher.launch(intent)
            }
            else -> {
                fragment.viewModel.enabled.set(false)
                fragment.finishWithResult()
            }
        }
    }
}
