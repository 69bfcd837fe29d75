/*
 * An edit field that tints its background with the focus color while focused, the error color when
 * it loses focus while empty, and the main color otherwise. The class never registers itself as a
 * focus listener. onFocusChange and the onFocusChanged callback run only after a caller sets the
 * view as its onFocusChangeListener.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import ua.callelix.intertop.R

class IinEditableTextView(
        context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, R.attr.editTextStyle),
        View.OnFocusChangeListener {

    /**
     * Set listener for focus changes.
     */
    var onFocusChanged: (
            focusView: View?,
            isFocus: Boolean
    ) -> Unit = { _, _ -> }

    var onTextChanged: (text: CharSequence) -> Unit = {}

    var hasCorrectData: Boolean = false

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // There is no required flag here, so empty text always gets the error tint on blur.
            if (text.isNullOrEmpty()) {
                val color = ContextCompat.getColor(context, R.color.colorError)
                background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
            } else {
                val color = ContextCompat.getColor(context, R.color.colorMainText)
                background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))
            }
        } else {
            val color = ContextCompat.getColor(context, R.color.colorFocus)
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
        }

        onFocusChanged.invoke(view, hasFocus)
    }

    fun setText(value: String) {
        // The cast selects the platform setText(CharSequence) instead of calling this overload
        // again. The tint is then forced to the main color whatever the value.
        setText(value as CharSequence)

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
