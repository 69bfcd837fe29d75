/*
 * Sends the typed e-mail and password to the sign-in view model on submit and hands a result to
 * the hosting activity, which also handles back and forgotten password. Errors arrive through
 * signInError and show in errorText, which each new submit hides first.
 */
package ua.callelix.intertop.ui.auth

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentEmailLoginBinding
import unnamed.AuthActionListener
import unnamed.BaseFragment
import unnamed.SignInViewModel
import unnamed.viewBinding

/**
 * Sign-in by e-mail and password for the e-mail passed as "user_email" (AuthActivity.onError).
 */
class EmailLoginFragment : BaseFragment(R.layout.fragment_email_login) {

    override val screenName: String = "EmailLoginFragment"

    private val binding by viewBinding(FragmentEmailLoginBinding::bind)

    private val viewModel: SignInViewModel by viewModel()

    /**
     * Cast on first use, so an activity that is not an AuthActionListener throws
     * ClassCastException at the first click or result.
     */
    private val host by lazy { requireActivity() as AuthActionListener }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments or that key the field stays empty.
        arguments?.getString("user_email")?.let(binding.emailField::setText)

        binding.backButton.setOnClickListener { host.onDismiss() }
        binding.forgotPasswordText.setOnClickListener { host.onForgotPasswordClick() }
        binding.submitButton.setOnClickListener {
            binding.errorText.isVisible = false
            viewModel.signIn(binding.emailField.text, binding.passwordField.text)
        }

        viewModel.signInResult.observe(viewLifecycleOwner) { host.onAuthFinished(it) }
        viewModel.signInError.observe(viewLifecycleOwner) { message ->
            binding.errorText.text = message ?: getString(R.string.error_undefined)
            binding.errorText.isVisible = true
        }
    }
}
