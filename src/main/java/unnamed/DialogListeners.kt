package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

/** A dialog button's click; [kind] 0 closes the dialog. */
class DialogClickListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** Gives the shown dialog's button the app's text colour. */
class DialogShowListener(@JvmField val activity: Activity, @JvmField val dialog: AlertDialog) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(activity, R.color.text_primary))
    }
}

/** Once the update dialog closes, its version counts as told, so the dialog does not come again for it. */
class VersionNotifiedListener(@JvmField val activity: NavigationActivity, @JvmField val versionCode: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        PrefsUtils.put(activity.viewModel.preferences.prefs, "last_notified_version_code", versionCode)
    }
}

/** A dialog action of the main screen; [kind] 1 updates the app from its store page. */
class NavigationActionHandler(@JvmField val activity: Activity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        AppUtils.openStorePage(activity)
    }
}
