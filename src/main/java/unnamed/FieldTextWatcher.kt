/*
 * Reacts to text edits in one of two custom fields chosen by kind, and only afterTextChanged does
 * any work while the other two callbacks return at once. Kind 0 treats the view as a
 * LabelMultilineTextField and recomputes its error state, and any other kind treats it as a
 * SearchTextField whose background is updated.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import ua.callelix.intertop.ui.views.input.SearchTextField
import ua.callelix.intertop.ui.views.input.label.LabelMultilineTextField

class FieldTextWatcher(
    val view: ViewGroup,
    val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> return
            else -> return
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> return
            else -> return
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val field = view as LabelMultilineTextField
                val text = editable?.toString().orEmpty()
                // A required field gets an error when its text is empty or whitespace only; for
                // example, two spaces give hasError true.
                field.hasError = text.isBlank() && field.requiredField

                // updateState runs only while the input lacks focus, but refresh runs on every
                // edit.
                if (!field.binding.input.hasFocus()) {
                    field.updateState()
                }
                field.refresh()
            }
            else -> {
                val field = view as SearchTextField
                field.updateBackground()
            }
        }
    }
}
