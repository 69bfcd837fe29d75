/*
 * A phone-number field that formats input through a FormatWatcher built from a mask made of a
 * country code plus a fixed number of digit slots. setPhoneMask builds the mask, installs a new
 * PhoneFormatWatcher as both text watcher and focus listener, and styles the background. Until
 * setPhoneMask is called there is no formatting, no focus styling and no callbacks. The bordered
 * flag chooses between tinting the existing background and replacing it with a rounded drawable
 * with fixed side padding; setText, setBorderBackground and the watcher's focus handler all follow
 * the current flag.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import extensions.orEmpty
import extensions.px

import formatting.FormatListener

import mask.FormatWatcher

import ua.callelix.intertop.R

class PhoneEditableTextView(
        context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    /**
     * A single listener bound to this view, passed to every watcher that setPhoneMask creates.
     */
    private val formatListener = FormatListener(this)

    /** The watcher of the last [setPhoneMask]; the next call removes it. */
    private var phoneWatcher: PhoneFormatWatcher? = null

    /**
     * Set listener for focus changes.
     */
    var onFocusChanged: (
            focusView: View?,
            isFocus: Boolean
    ) -> Unit = { _, _ -> }

    var onTextChanged: (text: CharSequence) -> Unit = {}

    var hasCorrectData: Boolean = false

    /**
     * True tints the current background; false uses the rounded drawable. Assigning the flag
     * directly does not restyle the view, whereas setBorderBackground sets it and restyles.
     */
    var bordered: Boolean = true

    fun setPhoneMask(count: Int, code: String) {
        // count is the total digit count including the code. For count 12 and code "380" this
        // gives 9 slots, so the mask is "+380 [000000000]" and the hint is "+380". A count not
        // above the code length leaves the brackets empty.
        val countDigits = count - code.length
        var zeroes = ""
        for (i in 1..countDigits)
            zeroes += "0"
        val mask = "+$code [$zeroes]"
        hint = "+$code"
        // Each call replaces the watcher of the call before. All watchers share formatListener.
        removeTextChangedListener(this.phoneWatcher)
        val phoneWatcher = PhoneFormatWatcher(mask)
        this.phoneWatcher = phoneWatcher

        addTextChangedListener(phoneWatcher)
        // This replaces any earlier focus listener on the view, so focus handling goes only
        // through the watcher.
        onFocusChangeListener = phoneWatcher
        if (bordered) {
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(context, R.color.colorMainText),
                            BlendModeCompat.SRC_ATOP
                    )
            )
        } else {
            setBackgroundResource(R.drawable.rounded_field_dark_gray_hint)
            // Padding is set again after each background swap, because a new background drawable
            // can change the view's padding.
            setPadding(context.px(15), 0, context.px(15), 0)
        }
    }

    private inner class PhoneFormatWatcher(
            phoneFormat: String
    ) : FormatWatcher(phoneFormat, this@PhoneEditableTextView, formatListener) {

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                // The view passed in is the field itself. The bordered branches tint its
                // background, while the unbordered branches restyle the outer view directly.
                val v = view as AppCompatEditText?
                v?.let {
                    if (it.text.isNullOrEmpty()) {
                        if (bordered) {
                            val color = ContextCompat.getColor(context, R.color.colorError)
                            it.background.setColorFilter(
                                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                            color, BlendModeCompat.SRC_IN))
                        } else {
                            setBackgroundResource(R.drawable.rounded_field_dark_gray_error)
                            setPadding(context.px(15), 0, context.px(15), 0)
                        }
                    } else {
                        if (bordered) {
                            val color = ContextCompat.getColor(context, R.color.colorMainText)
                            it.background.setColorFilter(
                                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                            color, BlendModeCompat.SRC_ATOP))
                        } else {
                            setBackgroundResource(R.drawable.rounded_field_dark_gray_hint)
                            setPadding(context.px(15), 0, context.px(15), 0)
                        }
                    }
                }
            } else {
                if (bordered) {
                    val v = view as AppCompatEditText?
                    v?.background?.setColorFilter(
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    ContextCompat.getColor(context, R.color.colorFocus),
                                    BlendModeCompat.SRC_IN
                            )
                    )
                } else {
                    // Unbordered fields have no separate focus style: gaining focus uses the same
                    // rounded hint drawable as the resting state.
                    setBackgroundResource(R.drawable.rounded_field_dark_gray_hint)
                    setPadding(context.px(15), 0, context.px(15), 0)
                }
            }

            // The caller's callback runs after the restyle and before FormatWatcher's own focus
            // handling.
            onFocusChanged.invoke(view, hasFocus)
            super.onFocusChange(view, hasFocus)
        }

        override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
            super.onTextChanged(text, p1, p2, p3)
            // FormatWatcher's onTextChanged runs first; the caller then gets the same text.
            this@PhoneEditableTextView.onTextChanged.invoke(text)
        }
    }

    /**
     * Removes only spaces and plus signs, so "+380 501234567" becomes "380501234567".
     */
    fun getRawTextSave() = text.orEmpty()
            .replace(" ", "")
            .replace("+", "")

    /**
     * Sets the flag and restyles in one step. True swaps in the rounded drawable with
     * context.px(15) side padding; false tints whatever background is current.
     */
    fun setBorderBackground(noBorder: Boolean) = if (noBorder) {
        bordered = false
        setBackgroundResource(R.drawable.rounded_field_dark_gray_hint)
        setPadding(context.px(15), 0, context.px(15), 0)
    } else {
        bordered = true
        background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.colorMainText),
                        BlendModeCompat.SRC_ATOP
                )
        )
    }

    fun setText(value: String) {
        // The cast calls the platform setText(CharSequence), which also fires the phone watcher if
        // one is set. The view is then restyled for the current flag, with no error state.
        setText(value as CharSequence)
        if (bordered) {
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(context, R.color.colorMainText),
                            BlendModeCompat.SRC_ATOP
                    )
            )
        } else {
            setBackgroundResource(R.drawable.rounded_field_dark_gray_hint)
            setPadding(context.px(15), 0, context.px(15), 0)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
