package ua.callelix.intertop.ui.views.input.label

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import unnamed.InputController
import unnamed.setSupportingText

/** A labelled plain text field (names, codes). */
class DefaultTextField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : InputController(context, attrs, 0) {

  override fun setupInput() {
    binding.input.apply {
      inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }
  }

  override fun validate(text: String) {
    // Blank input is an error only when the field is required.
    val hasError = text.isBlank() && isRequired
    setHasError(hasError)
    // The hint is refreshed only while the field is unfocused.
    if (!binding.input.hasFocus()) {
      updateHint()
    }
  }

  /** Marks the field wrong and shows [message] under it. */
  fun setErrorWithMessage(message: String) {
    setHasError(true)
    setSupportingText(message)
  }

  fun clearError() {
    setHasError(false)
    setSupportingText("")
  }
}
