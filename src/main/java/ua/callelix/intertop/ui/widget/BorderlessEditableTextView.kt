/*
 * An underlined edit field whose background tint shows its state: main color at rest, focus color
 * while focused, and error color when it loses focus while empty and required. onFinishInflate
 * applies the first tint and registers the view as its own focus listener and a TextChangeWatcher.
 * The onFocusChanged and onTextChanged callbacks therefore fire only for views inflated from XML.
 * refreshTint and setText let callers force a tint outside of focus changes.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import ua.callelix.intertop.R

open class BorderlessEditableTextView(
        context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, R.attr.editTextStyle),
        View.OnFocusChangeListener {

    /**
     * When true, empty text gets the error tint on blur and in refreshTint; when false, blur
     * always restores the main tint.
     */
    var required: Boolean = true

    /**
     * Set listener for focus changes.
     */
    var onFocusChanged: (
            focusView: View?,
            isFocus: Boolean
    ) -> Unit = { _, _ -> }

    /**
     * Receives the text after each edit; null text arrives as an empty string.
     */
    var onTextChanged: (text: CharSequence) -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        val mainColor = ContextCompat.getColor(context, R.color.colorMainText)
        background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mainColor, BlendModeCompat.SRC_ATOP))
        // These listeners are attached here rather than in the constructor, so a view created in
        // code gets neither the tint nor the callbacks.
        onFocusChangeListener = this
        addTextChangedListener(TextChangeWatcher())
    }

    /**
     * Handle text edited
     */
    private inner class TextChangeWatcher : TextWatcher {

        override fun afterTextChanged(e: Editable?) {}

        override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        /**
         * Here onTextChanged names the outer property, because the watcher has no property of that
         * name.
         */
        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) =
                onTextChanged.invoke(text ?: "")
    }


    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (text.isNullOrEmpty() && required) {
                val color = ContextCompat.getColor(context, R.color.colorError)
                background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
            }else{
                val color = ContextCompat.getColor(context, R.color.colorMainText)
                background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))
            }
        } else {
            val color = ContextCompat.getColor(context, R.color.colorFocus)
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
        }

        // The callback runs after the tint, so a listener sees the final color.
        onFocusChanged.invoke(view, hasFocus)
    }

    fun refreshTint() {
        // Clearing focus on a focused view fires onFocusChange(false), which already applies the
        // blur tint. An unfocused view keeps its current tint unless the error case below applies.
        clearFocus()
        if (text.isNullOrEmpty() && required) {
            val color = ContextCompat.getColor(context, R.color.colorError)
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
        }
    }

    fun setText(value: String) {
        // Setting text also fires TextChangeWatcher. The tint is then reset to the main color even
        // for an empty value, which clears any error tint.
        super.setText(value)
        val color = ContextCompat.getColor(context, R.color.colorMainText)

        background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        color,
                        BlendModeCompat.SRC_ATOP
                )
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
