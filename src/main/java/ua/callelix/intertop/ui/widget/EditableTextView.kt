/*
 * Marks an edit field as invalid when its text is empty or, for email input types, is not a valid
 * address. It shows this by swapping the background drawable and setting hasError. Two paths run
 * the check: the focus listener runs it when focus is lost, and ErrorTextWatcher reruns it on each
 * edit. Both are registered in onFinishInflate, so a view that is never inflated gets neither.
 * Focus loss can only set the error; only the watcher clears it and then calls onTextChanged so
 * the caller can read hasError.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import unnamed.dpToPx

import ua.callelix.intertop.R

class EditableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs, R.attr.editTextStyle), View.OnFocusChangeListener {

    companion object {
        const val DEFAULT_STATE = 0
    }


    /**
     * Starts true, so a field counts as invalid until an edit passes validation.
     */
    var hasError: Boolean = true
    var onTextChanged: () -> Unit = {}

    /**
     * For example, TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS passes, and so does the
     * email variation with class 0.
     */
    private fun isEmailType(type: Int): Boolean {
        val typeClass = type and InputType.TYPE_MASK_CLASS
        return (type and InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS &&
            (typeClass == InputType.TYPE_CLASS_TEXT || typeClass == 0)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnFocusChangeListener(this)
        addTextChangedListener(ErrorTextWatcher(context, this))

    }



    override fun onFocusChange(view: View?, haveFocus: Boolean) {
        if (haveFocus)
            return

        // The cast requires that this listener is attached only to EditableTextView instances.
        val editTextView = (view as EditableTextView)
        val text = (editTextView.text?.toString() ?: "")
        if (text.isEmpty()){
            editTextView.setBackgroundResource(R.drawable.edit_field_error)
            // Padding is set again because setting a background resource can replace the view's
            // padding.
            editTextView.setPadding(context.dpToPx(15), 0, context.dpToPx(15), 0)
            editTextView.hasError = true
        }
        else if(isEmailType(editTextView.inputType) && text.isNotEmpty()) { // if is email
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                editTextView.setBackgroundResource(R.drawable.edit_field_error)
                editTextView.setPadding(context.dpToPx(15), 0, context.dpToPx(15), 0)
                editTextView.hasError = true
            }
        }
    }

    inner class ErrorTextWatcher(val context: Context, val editTextView: EditableTextView) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(arg0: Editable?) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val editText = s.toString().replace(" ", "")
            if (editText.isEmpty()) {
                editTextView.setBackgroundResource(R.drawable.edit_field_error)
                editTextView.setPadding(context.dpToPx(15), 0, context.dpToPx(15), 0)
                editTextView.hasError = true
                // Every branch calls this after updating hasError, so listeners always see the new
                // state.
                onTextChanged.invoke()
            }
            else {
                if (isEmailType(editTextView.inputType) && editText.isNotEmpty()) { // if is email
                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(editText).matches()){
                        editTextView.setBackgroundResource(R.drawable.edit_field_normal)
                        editTextView.setPadding(context.dpToPx(15), 0, context.dpToPx(15), 0)
                        editTextView.hasError = false
                        onTextChanged.invoke()
                    }
                    else {
                        editTextView.setBackgroundResource(R.drawable.edit_field_error)
                        editTextView.setPadding(context.dpToPx(15), 0, context.dpToPx(15), 0)
                        editTextView.hasError = true
                        onTextChanged.invoke()
                    }
                }
                else {
                    // A field that is not an email field is valid once it holds any character
                    // other than a space.
                    editTextView.setBackgroundResource(R.drawable.edit_field_normal)
                    editTextView.setPadding(context.dpToPx(15), 0, context.dpToPx(15), 0)
                    editTextView.hasError = false
                    onTextChanged.invoke()
                }
            }
        }
    }

}
