package unnamed

import androidx.activity.result.ActivityResultCallback
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeDialogFragment
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity

/**
 * The answer to the scanner's camera permission request: with the permission the screen starts
 * again and opens the camera; without it a dialog explains why the camera is needed and offers the
 * app's settings.
 */
class PermissionResultHandler(val activity: BarcodeScannerActivity, val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            activity.recreate()
            return
        }
        BarcodeDialogFragment().show(activity.supportFragmentManager, BarcodeDialogFragment::class.java.simpleName)
    }
}
