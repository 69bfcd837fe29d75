/*
 * Phone input that formats digits through a mask in which each 'x' marks a digit slot.
 * setPhoneMask splits a template into a prefix, shown in its own view, and the mask. MaskWatcher
 * then reformats every edit with applyMask, sets hasCorrectData once the digit count equals the
 * mask's, and uses isUpdating to skip its own writes. getRawTextSave joins the digits of the
 * prefix and the input.
 */
package ua.callelix.intertop.ui.views.input.label

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.core.view.isVisible
import unnamed.InputController
import unnamed.PhoneInputFilter
import unnamed.TextTrim

class PhoneTextField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : InputController(context, attrs, 0) {

  var hasCorrectData = false

  private var mask: String = ""
  private var maskDigitCount = 0
  /**
   * Set while MaskWatcher writes its formatted text back, so it ignores its own change.
   */
  private var isUpdating = false

  override fun setupInput() {
    binding.input.inputType = InputType.TYPE_CLASS_PHONE
    // super is called directly, since the override below ignores unforced calls and replaces the
    // duration with 100.
    super.applyDelay(0, true)
    binding.input.addTextChangedListener(MaskWatcher())
  }

  override fun applyDelay(duration: Long, forceUp: Boolean) {
    if (forceUp.not()) return
    super.applyDelay(100, true)
  }

  override fun validate(text: String) {
    binding.hint.isVisible = text.isEmpty()
  }

  fun setPhoneMask(formattedField: String) {
    val firstMaskChar = formattedField.indexOf('x')
    // A template without 'x' becomes the whole prefix, and the mask and filters are cleared so
    // applyMask passes digits through unchanged.
    if (firstMaskChar == -1) {
      binding.prefix.apply {
        setText(formattedField)
        isVisible = formattedField.isNotEmpty()
      }
      binding.hint.text = ""
      mask = ""
      maskDigitCount = 0
      binding.input.filters = emptyArray<InputFilter>()
      return
    }
    // For "+1 xxx-xxxx" the prefix is "+1 ", the mask is "xxx-xxxx" and maskDigitCount is 7.
    val prefixText = formattedField.substring(0, firstMaskChar)
    val maskPart = formattedField.substring(firstMaskChar)
    mask = maskPart
    binding.prefix.apply {
      setText(prefixText)
      isVisible = true
    }
    binding.hint.text = maskPart
    maskDigitCount = maskPart.count { it == 'x' }
    binding.input.filters = arrayOf(PhoneInputFilter(this))
    // Text typed under an earlier mask is reformatted to fit the new one.
    if (text.isNotEmpty()) {
      val digitsOnly = stripNonDigits(text)
      val formatted = applyMask(digitsOnly)
      binding.input.setText(formatted)
      binding.input.setSelection(binding.input.text.length)
      hasCorrectData = stripNonDigits(formatted).length == maskDigitCount
    }
  }

  /**
   * With mask "xxx-xxxx" and digits "12345" the result is "123-45"; the loop stops when the digits
   * run out, so no trailing literal is added, and digits beyond the last slot are dropped.
   */
  fun applyMask(digitsOnly: String): String {
    if (mask.isEmpty()) return digitsOnly
    val result = StringBuilder()
    var digitIndex = 0
    for (ch in mask) {
      if (digitIndex >= digitsOnly.length) break
      if (ch == 'x') {
        result.append(digitsOnly[digitIndex])
        digitIndex++
      } else {
        result.append(ch)
      }
    }
    return result.toString()
  }

  fun getRawTextSave(): String {
    val digitsPrefix = stripNonDigits(binding.prefix.text.toString() + text)
    return digitsPrefix
  }

  inner class MaskWatcher : TextWatcher {
    private var previousText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      if (isUpdating) return
      val rawText = stripNonDigits(s.toString())
      // More digits than slots, as from a paste or autofill, switches to keeping the earlier
      // digits and filling only the free slots.
      val autofillMode = maskDigitCount > 0 && rawText.length > maskDigitCount
      val digitsOnly = when {
        autofillMode -> {
          val existingDigits = stripNonDigits(previousText)
          val needed = maskDigitCount - existingDigits.length
          val newDigits = TextTrim.trimTo(needed, rawText)
          existingDigits + newDigits
        }
        else -> rawText
      }
      val formatted = applyMask(digitsOnly)
      // In autofill mode the field is rewritten even if unchanged, so the surplus digits are
      // dropped; so are digits set again unformatted (a form showing its stored phone once more).
      if (formatted != previousText || formatted != s.toString() || autofillMode) {
        previousText = formatted
        // setText fires onTextChanged again, and this flag makes that nested call return at once.
        isUpdating = true
        binding.input.setText(formatted)
        binding.input.setSelection(binding.input.text.length)
        isUpdating = false
        hasCorrectData = digitsOnly.length == maskDigitCount
        // validate gets the bare digits, so the hint shows only when no digit is left.
        validate(digitsOnly)
      }
    }
  }

  companion object {
    fun stripNonDigits(text: String): String {
      return text.replace("[^0-9]".toRegex(), "")
    }
  }
}
