/*
 * Handles clicks for a sign-up screen with a two-step phone and code flow plus a simpler phone
 * submit path. Validity comes from each button's isActivated flag, and an invalid click only shows
 * an error. Valid clicks hide the keyboard, clear focus, disable the button and launch the
 * matching view-model call in viewModelScope, so the request runs outside the click handler.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.SignUpFragment

/**
 * action picks the handler: 0 for the phone/code button, 1 to go to authorization, any other value
 * for the submit button.
 */
class AuthClickListener(val fragment: SignUpFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                when (fragment.binding.actionButton.isActivated) {
                    true -> fragment.requireActivity().hideKeyboard()
                        .also {
                            fragment.binding.errorText.visibility = View.GONE
                            fragment.binding.phoneInput.clearFocus()
                            fragment.binding.codeInput.clearFocus()
                            val phone = fragment.binding.phoneInput.rawTextSave
                            // The button label tells the step: while it reads send_code the phone
                            // is submitted, otherwise the typed code is confirmed for that phone.
                            if (fragment.binding.actionButton.text == fragment.getString(R.string.send_code)) {
                                // A code left from an earlier attempt is cleared before a new one
                                // is requested.
                                if (fragment.binding.codeInput.text.isNotEmpty()) {
                                    fragment.binding.codeInput.setText("")
                                }
                                // Disabling before launching stops further taps from starting a
                                // second request; nothing in this listener re-enables it.
                                fragment.binding.actionButton.isEnabled = false
                                val viewModel = fragment.viewModel
                                viewModel.viewModelScope.launch { viewModel.signUpPhone(phone) }
                            } else {
                                val code = fragment.binding.codeInput.text
                                // Only exactly four characters are sent; a three-character code,
                                // for example, shows wrong_code and leaves the button enabled.
                                if (code.length == 4) {
                                    fragment.binding.actionButton.isEnabled = false
                                    val viewModel = fragment.viewModel
                                    viewModel.viewModelScope.launch {
                                        viewModel.phoneConfirmCode(phone, code.toString())
                                    }
                                } else {
                                    fragment.binding.errorText.text =
                                        fragment.getString(R.string.wrong_code)
                                    fragment.binding.errorText.visibility = View.VISIBLE
                                }
                            }
                        }

                    else -> {
                        // The error names the current step's field: wrong_phone during the send
                        // step, wrong_code otherwise.
                        fragment.binding.errorText.text =
                            if (fragment.binding.actionButton.text == fragment.getString(R.string.send_code))
                                fragment.getString(R.string.wrong_phone) else fragment.getString(
                                R.string.wrong_code
                            )
                        fragment.binding.errorText.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                fragment.router.toAuthorization(false)
            }

            else -> {
                fragment.requireActivity().hideKeyboard()
                    .also {
                        fragment.binding.phoneField.clearFocus()
                        if (fragment.binding.submitButton.isActivated) {
                            // The message view is animated away only when it is visible.
                            if (fragment.binding.messageView.visibility == View.VISIBLE) {
                                fragment.binding.messageView.hideAnimated(0L, 3)
                            }
                            fragment.binding.submitButton.isEnabled = false
                            // The info text quotes the phone as typed and is set before the
                            // sign-up request is launched.
                            fragment.binding.codeInfoText.text = fragment.requireContext()
                                .getString(R.string.auth_send_code_info, fragment.binding.phoneField.text)
                            val viewModel = fragment.viewModel
                            val phone = fragment.binding.phoneField.text
                            viewModel.viewModelScope.launch {
                                viewModel.signUp(
                                    phone
                                )
                            }
                        } else {
                            fragment.showError(
                                fragment.requireContext().resources.getString(
                                    R.string.incorrect_phone_number
                                )
                            )
                        }
                    }
            }
        }
    }
}
