/*
 * A radio button built with the radioButtonStyle attribute that marks itself activated as soon as
 * it is created.
 */
package ua.callelix.intertop.ui.views.button.radio

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.appsflyer.R

class ActivatedRadioButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : AppCompatRadioButton(context, attrs, R.attr.radioButtonStyle) {
  init {
    isActivated = true
  }
}
