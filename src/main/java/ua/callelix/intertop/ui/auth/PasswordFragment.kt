/*
 * Lets the user set a new password from a confirm-email or restore-password link, using the
 * temporary token and id that AuthActivity puts in the arguments. The two fields drive the submit
 * button's activated state, and an activated click sends the password through the view model. The
 * view model's firstCities updates go to an AuthCallback, and its secondCities updates end the
 * flow through the host activity.
 */
package ua.callelix.intertop.ui.auth

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentPasswordBinding
import unnamed.AuthActionListener
import unnamed.AuthCallback
import unnamed.BaseFragment
import unnamed.SelectionViewModel
import unnamed.collapseWithDefaults
import unnamed.expandWithDefaults
import unnamed.fadeOut
import unnamed.hideKeyboard
import unnamed.setupInsets
import unnamed.viewBinding

class PasswordFragment: BaseFragment(R.layout.fragment_password) {
    companion object {}

    override val screenName: String = "PasswordFragment"

    val binding: FragmentPasswordBinding by viewBinding(FragmentPasswordBinding::bind)

    /**
     * Host activity, [AuthActionListener] instance.
     */
    private val host by lazy { requireActivity() as AuthActionListener }

    private val viewModel: SelectionViewModel by viewModel()


    /**
     * Null when the arguments lack the key, which leads the click handler to the confirm-phone
     * error.
     */
    private val tempToken by lazy { arguments?.getString("temp_token") }

    private val tempId by lazy { arguments?.getString("temp_ID") }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setupInsets()
        viewModel.firstCities.observe(viewLifecycleOwner) {
            AuthCallback(this, 0).invoke(it)
        }
        viewModel.secondCities.observe(viewLifecycleOwner) {
            submit()
        }
        // Starts inactive; updateSubmitState at the end of onViewCreated sets the real state.
        binding.submitButton.isActivated = false
        binding.submitButton.setOnClickListener {
            requireActivity().hideKeyboard()
            binding.etPassword.clearFocus()
            binding.etConfirmPassword.clearFocus()
            // An inactive click only hides the keyboard and clears focus.
            if (binding.submitButton.isActivated) {
                if (binding.etPassword.text == binding.etConfirmPassword.text) {
                    binding.tvError.collapseWithDefaults()
                    // Disabled before the request so that a second click cannot send it again.
                    binding.submitButton.isEnabled = false
                    val token = tempToken
                    val id = tempId
                    if (token != null && id != null) {
                        viewModel.updatePassword(token, id, binding.etPassword.text)
                    } else {
                        binding.tvError.text = resources.getText(R.string.error_please_confirm_phone_number)
                        binding.tvError.expandWithDefaults()
                    }
                } else {
                    binding.tvError.text = resources.getText(R.string.error_passwords_not_match)
                    binding.tvError.expandWithDefaults()
                }
            }
        }
        binding.tvCancel.setOnClickListener {
            host.onCancel()
        }

        binding.etPassword.addTextChangedCallback {
            updateSubmitState()
        }

        binding.etConfirmPassword.addTextChangedCallback {
            updateSubmitState()
        }

        updateSubmitState()
    }

    fun updateSubmitState(){
        // Any edit fades out the error message left by the previous click.
        binding.tvError.fadeOut()
        // Only the activated state changes; while a field has an error the submit click does nothing.
        binding.submitButton.isActivated = !binding.etPassword.hasError && !binding.etConfirmPassword.hasError
    }

    /**
     * A non-empty session token completes auth successfully; a null or empty one cancels to
     * onboarding.
     */
    fun submit(){
        val phone = viewModel.secondCities.value
        if (phone != null && phone.isNotEmpty()){
            host.onAuthFinished(true)
        } else {
            host.onCancel()
        }
    }
}
