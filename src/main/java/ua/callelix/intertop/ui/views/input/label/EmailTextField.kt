/*
 * Email input built on InputController. setupInput sets an email keyboard and a 39-character
 * limit. validate flags non-empty text that fails Android's email address pattern and refreshes
 * the hint only while the field is unfocused.
 */
package ua.callelix.intertop.ui.views.input.label

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import unnamed.InputController

class EmailTextField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : InputController(context, attrs, 0) {

  override fun setupInput() {
    binding.input.apply {
      inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
          InputType.TYPE_CLASS_TEXT
      filters = arrayOf(InputFilter.LengthFilter(39))
    }
  }

  override fun validate(text: String) {
    // Empty text never counts as an error here.
    val hasError = text.isNotEmpty() &&
        !Patterns.EMAIL_ADDRESS.matcher(text).matches()
    setHasError(hasError)
    if (!binding.input.hasFocus()) {
      updateHint()
    }
  }
}
