/*
 * An edit field with a Done action that drops focus. Its background takes the focus color while
 * focused and the main color otherwise, with no error state. onFinishInflate sets the tint, the
 * Done option and both listeners, so only views inflated from XML get this behavior.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import ua.callelix.intertop.R

class SingleBorderlessEditableTextView(
        context: Context, set: AttributeSet?) :
        AppCompatEditText(context, set, R.attr.editTextStyle),
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Set listener for focus changes.
     */
    var onFocusChanged: (
            focusView: View?,
            isFocus: Boolean
    ) -> Unit = { _, _ -> }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves the action unconsumed, so default handling of Done still runs
        // after focus is cleared.
        if (actionId == EditorInfo.IME_ACTION_DONE) clearFocus()
        return false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val color = ContextCompat.getColor(context, R.color.colorMainText)
        background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))
        // This overrides any imeOptions given in XML.
        imeOptions = EditorInfo.IME_ACTION_DONE
        onFocusChangeListener = this
        setOnEditorActionListener(this)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Unlike the other fields, the callback runs before the tint is applied.
        onFocusChanged.invoke(view, hasFocus)
        if (!hasFocus) {
            val color = ContextCompat.getColor(context, R.color.colorMainText)
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))
        } else {
            val color = ContextCompat.getColor(context, R.color.colorFocus)
            background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN))
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
