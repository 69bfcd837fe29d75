package ua.callelix.intertop.ui.views.input.label

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import unnamed.InputController

/**
 * A labelled field for plain text (a name, an address, a confirmation code).
 */
class DefaultTextField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : InputController(context, attrs, 0) {

  override fun setupInput() {
    binding.input.inputType = InputType.TYPE_CLASS_TEXT
  }

  override fun validate(text: String) {
    // Blank input is an error only when the field is required.
    setHasError(text.isBlank() && isRequired)
    // The hint is refreshed only while the field is unfocused.
    if (!binding.input.hasFocus()) {
      updateHint()
    }
  }
}
