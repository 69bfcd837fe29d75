package formatting

import mask.FormatWatcher
import ua.callelix.intertop.ui.widget.PhoneEditableTextView

/**
 * Hears the mask of a phone field: the field holds correct data once every digit slot is filled.
 */
class FormatListener(private val view: PhoneEditableTextView) {

    fun onTextFormatted(watcher: FormatWatcher, text: String) {
        view.hasCorrectData = watcher.isFilled
    }
}
