package unnamed

import android.text.InputFilter
import android.text.Spanned
import ua.callelix.intertop.ui.views.input.label.PhoneTextField

/**
 * Lets into the phone field only what a masked number is made of: digits and the separators a
 * mask uses ("+", "-", "(", ")", spaces). The field's own watcher formats the digits.
 */
class PhoneInputFilter(val field: PhoneTextField) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val ch = source[i]
            if (ch.isDigit() || ch in MASK_SEPARATORS) kept.append(ch)
        }
        // null keeps the source as it is
        return if (kept.length == end - start) null else kept
    }

    private companion object {
        const val MASK_SEPARATORS = "+-() "
    }
}
