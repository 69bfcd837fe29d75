package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A button of an [InfoDialog]: its text, what it does (null: it only closes) and its style (2 the main action). */
class DialogButton(val text: String, val action: (() -> Unit)?, val style: Int)

/** The main action's button and the other one. */
class DialogButtons(val primary: DialogButton, val secondary: DialogButton?)

/**
 * A message with a title and up to two buttons; [onDismiss] hears of its closing, whichever way.
 * The instance is retained through a configuration change, so the buttons and listener it holds stay.
 */
class InfoDialog : DialogFragment() {
    private var buttons: DialogButtons? = null
    private var onDismiss: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
        buttons?.primary?.let { button ->
            builder.setPositiveButton(button.text) { _, _ -> button.action?.invoke() }
        }
        buttons?.secondary?.let { button ->
            builder.setNegativeButton(button.text) { _, _ -> button.action?.invoke() }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.onDismiss(dialog)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(
            title: String,
            message: String,
            buttons: DialogButtons,
            onDismiss: DialogInterface.OnDismissListener?
        ) = InfoDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
            this.buttons = buttons
            this.onDismiss = onDismiss
            @Suppress("DEPRECATION")
            retainInstance = true
        }
    }
}
