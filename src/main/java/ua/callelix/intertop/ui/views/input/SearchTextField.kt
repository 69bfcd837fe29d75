/*
 * Search box inflated from a layout, whose background, clear icon and hint label are all set by
 * updateBackground from the input's focus and emptiness. The focus listener, the after-text
 * listener, the icon click and the text setter each lead back to updateBackground, so the visible
 * state follows every change. observeText adds a DebouncingTextWatcher that runs the action in a
 * coroutine scope on the main dispatcher.
 */
package ua.callelix.intertop.ui.views.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ua.callelix.intertop.R
import unnamed.DebouncingTextWatcher
import unnamed.SearchTextFieldBinding
import kotlin.jvm.internal.Ref

class SearchTextField @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

  private val binding: SearchTextFieldBinding
  private val listeners = mutableListOf<TextView.OnEditorActionListener>()

  var text: String
    get() = binding.input.text?.toString().orEmpty()
    set(value) {
      binding.input.setText(value)
      updateBackground()
    }

  var hint: String
    get() = binding.hint.text?.toString().orEmpty()
    set(value) {
      binding.hint.text = value
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.search_text_field, this)
    binding = SearchTextFieldBinding.bind(this)
    context.obtainStyledAttributes(attrs, R.styleable.SearchTextField, 0, 0).apply {
      // Reads the first attribute of the SearchTextField styleable, defaulting to true; false
      // hides the input.
      setSearchEnabled(getBoolean(0, true))
      recycle()
    }
    binding.input.setOnFocusChangeListener { _, _ -> updateBackground() }
    binding.input.doAfterTextChanged { updateBackground() }
    // Clearing the text fires doAfterTextChanged, which hides the icon again and shows the hint.
    binding.icon.setOnClickListener { binding.input.text = null }
    updateBackground()
  }

  fun updateBackground() {
    with(binding) {
      val isInputEmpty = input.text?.isEmpty() ?: true
      val isFocused = input.hasFocus()

      // The focus cases come first, so a focused field always gets the bordered background; an
      // icon shown with text is paired with a hidden hint, and vice versa.
      when {
        isFocused && !isInputEmpty -> {
          container.setBackgroundResource(R.drawable.bg_corner_8_border_light_black)
          icon.isVisible = true
          hint.isVisible = false
        }
        isFocused -> {
          container.setBackgroundResource(R.drawable.bg_corner_8_border_light_black)
          icon.isVisible = false
          hint.isVisible = true
        }
        !isInputEmpty -> {
          container.setBackgroundResource(R.drawable.bg_corner_8)
          icon.isVisible = true
          hint.isVisible = false
        }
        else -> {
          container.setBackgroundResource(R.drawable.bg_corner_8)
          icon.isVisible = false
          hint.isVisible = true
        }
      }
    }
  }

  fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
    binding.input.setOnEditorActionListener(listener)
  }

  fun setSearchEnabled(enabled: Boolean) {
    binding.input.isVisible = enabled
  }

  fun observeText(action: (text: String) -> Unit) {
    val jobHolder = Ref.ObjectRef<Job>()
    // Each call builds its own scope and job holder, so several observers keep separate state.
    val scope = CoroutineScope(Dispatchers.Main + Job())
    binding.input.addTextChangedListener(DebouncingTextWatcher(jobHolder, scope, action))
  }
}
