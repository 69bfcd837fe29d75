package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

/**
 * A field of the delivery address form. [listeners] get a value picked for the field (a proposed
 * street); [hasError] marks a value the form rejects.
 */
class AddressTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EditText(context, attrs) {

    val listeners = mutableListOf<(String) -> Unit>()

    var hasError = false

    /** Hands a picked value to the listeners. */
    fun pick(value: String) {
        listeners.forEach { it(value) }
    }
}

/** Runs [action] after each change the user types (the field has focus), not after setText. */
fun EditText.doIfAfterTextChanged(action: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (hasFocus()) action(s)
        }
    })
}
