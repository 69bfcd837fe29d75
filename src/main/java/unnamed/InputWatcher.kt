/*
 * Relays each finished text edit to its InputController, first through onQueryChanged and then
 * notifyChanged; the two earlier callbacks do nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class InputWatcher(
    val owner: InputController
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable arrives as an empty string.
        owner.onQueryChanged(s?.toString().orEmpty())
        owner.notifyChanged()
    }
}
