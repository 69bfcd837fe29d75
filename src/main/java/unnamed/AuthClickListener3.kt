/*
 * Handles taps on the sign-in screen, picking the behaviour from the action number given at
 * construction: 0 starts Google sign-in, 1 resets the view model and stores the email field's
 * text, and any other value runs the two-step phone login. In the phone flow the sign-in button's
 * label tells the steps apart: while it reads the sign-up label, a tap requests a code for the
 * number; otherwise the tap submits the entered code. The button's activated state gates both
 * steps, and when it is not set only an error message is shown.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.SignInFragment

class AuthClickListener3(
    val fragment: SignInFragment,
    val action: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = fragment

        when (action) {
            0 -> {
                SignInFragment.hideKeyboard(fragment.requireActivity())
                fragment.configViewModel.onGoogleSignInClick()
            }
            1 -> {
                SignInFragment.hideKeyboard(fragment.requireActivity())
                fragment.setProgressVisible(false)
                fragment.viewModel.resetState()

                // An email field that shows an error is stored as an empty string instead of its
                // text.
                val cityName = if (fragment.binding.tfEmail.hasError) {
                    ""
                } else {
                    fragment.binding.tfEmail.text
                }
                fragment.viewModel.preferences.setStoresCityName(cityName)
            }
            else -> {
                if (fragment.binding.btnSignIn.isActivated) {
                    SignInFragment.hideKeyboard(fragment.requireActivity())

                    fragment.binding.tvError.visibility = View.GONE
                    fragment.binding.tfPhone.clearFocus()
                    fragment.binding.tfCode.clearFocus()

                    val phoneNumber = fragment.binding.tfPhone.getRawTextSave()

                    // Matching the sign-up label means no code has been requested yet for this
                    // number.
                    if (fragment.binding.btnSignIn.text == fragment.getString(R.string.sign_up_label)) {
                        if (fragment.binding.tfCode.text.length > 0) {
                            // До повторной авторизации удаляем старый код подтверждения
                            fragment.binding.tfCode.setText("")
                        }
                        // Disabling the button stops further taps from sending another request
                        // until something enables it again.
                        fragment.binding.btnSignIn.setEnabled(false)
                        fragment.viewModel.viewModelScope.launch { fragment.viewModel.loginWithPhone(phoneNumber) }
                    } else {
                        val confirmationCode = fragment.binding.tfCode.text
                        // Only a code of exactly four characters is sent; shorter or longer input
                        // shows the enter-code message instead.
                        if (confirmationCode.length == 4) {
                            fragment.binding.btnSignIn.setEnabled(false)
                            fragment.viewModel.confirmPhoneCode(phoneNumber, confirmationCode)
                        } else {
                            fragment.binding.tvError.text = fragment.getString(R.string.auth_enter_confirm_code)
                            fragment.binding.tvError.visibility = View.VISIBLE
                        }
                    }
                } else {
                    fragment.binding.tvError.text = if (fragment.binding.btnSignIn.text == fragment.getString(R.string.sign_up_label)) {
                        fragment.getString(R.string.auth_number_fail)
                    } else {
                        fragment.getString(R.string.auth_enter_confirm_code)
                    }

                    fragment.binding.tvError.visibility = View.VISIBLE
                }
            }
        }
    }
}
