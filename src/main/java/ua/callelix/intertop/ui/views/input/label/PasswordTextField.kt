/*
 * Password input built on InputController, with an eye icon and a check for blank required input.
 * validate refreshes the hint only while the field is unfocused.
 */
package ua.callelix.intertop.ui.views.input.label

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.core.view.isVisible
import ua.callelix.intertop.R
import unnamed.InputController

class PasswordTextField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : InputController(context, attrs, 0) {

  private var visible = false

  override fun setupInput() {
    binding.input.apply {
      inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
          InputType.TYPE_CLASS_TEXT
    }
    val toggle = { visible = !visible }
    binding.icon.apply {
      isVisible = true
      setImageResource(R.drawable.ic_eye)
      setOnClickListener { toggle() }
    }
  }

  override fun validate(text: String) {
    // Whitespace-only text counts as blank, and it is an error only when isRequired is set.
    val hasError = text.isBlank() && isRequired
    setHasError(hasError)
    if (!binding.input.hasFocus()) {
      updateHint()
    }
  }
}
