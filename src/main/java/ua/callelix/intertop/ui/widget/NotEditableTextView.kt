/*
 * An edit field whose background takes the main text color after inflation from XML.
 * setText(String) fills the field and also sets the hint text color.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import ua.callelix.intertop.R

class NotEditableTextView(
        context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(context, R.color.colorMainText),
                        BlendModeCompat.SRC_ATOP
                )
        )
    }

    fun setText(value: String) {
        // Passing an Editable rather than a String sends the call to the platform
        // setText(CharSequence), not back into this overload.
        val editable = Editable.Factory.getInstance().newEditable(value)
        setText(editable)
        setHintTextColor(ContextCompat.getColor(context, R.color.colorHint))
    }
}
