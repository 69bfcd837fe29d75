/*
 * Shows the alert that asks the user to grant camera permission and reports the user's choice to
 * the host activity. onAttach casts the activity to DialogListener, so only activities that
 * implement it can host the dialog. onCreateDialog builds the alert from lazily loaded strings.
 * The negative button appears only when the system reports that a permission rationale should be
 * shown. After the dialog is shown, both button labels are replaced.
 */
package ua.callelix.intertop.ui.catalog.search.barcodescanner

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ua.callelix.intertop.R

class BarcodeDialogFragment : DialogFragment() {
    interface DialogListener {
        fun onDialogPositiveClick(fragment: DialogFragment?)
        fun onDialogNegativeClick()
    }

    private var listener: DialogListener? = null
    /**
     * The lazy strings need an attached context, so they are first read in onCreateDialog, not at
     * construction.
     */
    private val title: String by lazy { requireContext().getString(R.string.camera_permission_required) }
    private val message by lazy {
        requireContext().getString(
            R.string.camera_permission_required_message,
            requireContext().getString(R.string.settings)
        )
    }
    /**
     * This is true when the user has denied camera permission before without choosing not to be
     * asked again. When it is false, the dialog offers only the positive button.
     */
    private val showNegativeButton by lazy {
        shouldShowRequestPermissionRationale(
            Manifest.permission.CAMERA
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // On failure the cast error is rethrown with the activity's string form in the message, so
        // attaching to a wrong host fails at once.
        listener = try {
            activity as DialogListener
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface. Throw exception.
            throw ClassCastException(
                (activity.toString() +
                        " must implement NoticeDialogListener")
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).setMessage(message).setTitle(title)
            .setPositiveButton(
                R.string.mtrl_picker_invalid_format_use
            ) { _, _ ->
                listener?.onDialogPositiveClick(this)
            }.apply {
                // Without this branch no negative button is added, so onDialogNegativeClick can
                // only come from a rationale case.
                if (showNegativeButton) {
                    setNegativeButton(
                        R.string.delete
                    ) { _, _ ->
                        listener?.onDialogNegativeClick()
                    }
                }
            }.create()
            .apply {
                // Labels are set in the show listener because an AlertDialog creates its buttons
                // only when shown. The texts given to the builder are replaced here.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).text = getString(R.string.use)
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.text = getString(R.string.select)
                }
            }
    }
}
