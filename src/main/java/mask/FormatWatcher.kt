package mask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import formatting.FormatListener

/**
 * Keeps a field's text in the shape of a mask such as "+380 [000000000]": the characters outside
 * the brackets are fixed, each 0 inside them takes one digit. Typed or pasted text fills the digit
 * slots in order (fixed characters it already holds are kept, others are skipped), digits past the
 * last slot are dropped, and [listener] hears each formatted text. The fixed start shows while the
 * field has focus, and an untouched field is emptied again when it loses it.
 */
open class FormatWatcher(
    format: String,
    private val editText: EditText,
    private val listener: FormatListener,
) : TextWatcher, View.OnFocusChangeListener {

    /** The mask cell by cell: a fixed character, or null for a digit slot. */
    private val cells: List<Char?>

    /** Set while this watcher writes the text itself. */
    private var formatting = false

    init {
        val parsed = ArrayList<Char?>()
        var inSlots = false
        for (c in format) {
            when {
                c == '[' -> inSlots = true
                c == ']' -> inSlots = false
                inSlots && c == '0' -> parsed.add(null)
                else -> parsed.add(c)
            }
        }
        cells = parsed
    }

    /** The fixed characters before the first digit slot. */
    val prefix: String
        get() = cells.takeWhile { it != null }.joinToString("")

    /** True once every digit slot holds a digit. */
    var isFilled: Boolean = false
        private set

    /** [text] in the mask's shape; empty text stays empty. */
    fun format(text: CharSequence): String {
        if (text.isEmpty()) return "".also { isFilled = false }
        val out = StringBuilder()
        var i = 0
        var filled = 0
        for (cell in cells) {
            if (cell != null) {
                out.append(cell)
                if (i < text.length && text[i] == cell) i++
                continue
            }
            while (i < text.length && !text[i].isDigit()) i++
            if (i == text.length) break
            out.append(text[i++])
            filled++
        }
        isFilled = filled == cells.count { it == null }
        return out.toString()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (formatting) return
        val formatted = format(editable)
        if (formatted != editable.toString()) {
            formatting = true
            editable.replace(0, editable.length, formatted)
            Selection.setSelection(editable, editable.length)
            formatting = false
        }
        listener.onTextFormatted(this, formatted)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val text = editText.text?.toString().orEmpty()
        if (hasFocus && text.isEmpty()) {
            editText.setText(prefix)
        } else if (!hasFocus && text == prefix) {
            editText.setText("")
        }
    }
}
