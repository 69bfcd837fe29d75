/*
 * Handles clicks on CheckoutFragment in one of two ways, chosen by action: 0 hides the keyboard
 * and calls catalogView.dispose, while any other value runs a submit flow that checks the two
 * password fields match before passing email and password to contactViewModel.updateContact.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.View
import androidx.core.view.isVisible

class FragmentClickListener(private val fragment: CheckoutFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.requireActivity().hideKeyboard()
                fragment.catalogView.dispose()
            }
            else -> {
                // Clicks are ignored unless submitButton is activated, so its activated state is
                // what gates submitting.
                if (fragment.binding.submitButton.isActivated) {
                    fragment.binding.emailInput.clearFocus()
                    fragment.binding.passwordInput.clearFocus()
                    fragment.binding.confirmPasswordInput.clearFocus()
                    fragment.requireActivity().hideKeyboard()

                    // An error left visible by an earlier click is collapsed first, so a new
                    // mismatch expands it again from the collapsed state.
                    if (fragment.binding.errorText.isVisible) {
                        fragment.binding.errorText.collapse()
                    }

                    // Plain string comparison: "abc" and "abc" pass and send email plus password,
                    // "abc" and "abd" show the mismatch error, and two empty fields count as
                    // equal.
                    if (fragment.binding.passwordInput.text.toString() == fragment.binding.confirmPasswordInput.text.toString()) {
                        fragment.contactViewModel.updateContact(
                            fragment.binding.emailInput.text.toString(),
                            fragment.binding.passwordInput.text.toString()
                        )
                    } else {
                        fragment.binding.errorText.text = fragment.resources.getText(R.string.label_error_password_not_match)
                        fragment.binding.errorText.expand()
                    }
                }
            }
        }
    }
}
