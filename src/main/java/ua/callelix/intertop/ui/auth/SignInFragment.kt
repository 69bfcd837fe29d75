/*
 * Runs the sign-in screen: an e-mail and password form and, when the "login_phone" feature is on,
 * a phone and code form chosen by a toggle. Button clicks go to SignInViewModel, while finished,
 * skipped and navigation actions go to the host activity through AuthActionListener. Text changes,
 * view-model events, session state changes and toggle changes all pass through updateSubmitState,
 * which hides the error text and recomputes whether the button looks ready. Observers and
 * listeners are attached in onViewCreated, so the view must exist before any of them fire.
 */
package ua.callelix.intertop.ui.auth

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentSignInBinding
import unnamed.AuthActionListener
import unnamed.AuthClickListener3
import unnamed.BaseFragment
import unnamed.BiometricAuthCallback
import unnamed.SignInViewModel
import unnamed.applyDefaultInsets
import unnamed.canAuthenticateWithBiometrics
import unnamed.collapseWithDefaults
import unnamed.expandWithDefaults
import unnamed.hideKeyboard
import unnamed.viewBinding

class SignInFragment : BaseFragment(R.layout.fragment_sign_in) {

    override val screenName: String = "SignInFragment"

    val binding by viewBinding(FragmentSignInBinding::bind)

    val viewModel: SignInViewModel by viewModel()
    /**
     * The cast throws if the host activity does not implement AuthActionListener; being lazy, it
     * is only checked on first use.
     */
    val configViewModel: AuthActionListener by lazy { requireActivity() as AuthActionListener }

    /**
     * Assigned in onViewCreated before signInBiometrically can receive it.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    private var wasShown = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.applyDefaultInsets()


        val executor = ContextCompat.getMainExecutor(requireContext())
        val callback = BiometricAuthCallback(this)

        biometricPrompt = BiometricPrompt(this, executor, callback)


        // Each sign-in result is forwarded to the activity as the finished outcome.
        viewModel.signInResult.observe(viewLifecycleOwner) { configViewModel.onAuthFinished(it) }
        viewModel.signInError.observe(viewLifecycleOwner) { setProgressVisible(true) }
        // flowWithLifecycle collects only while the view is at least STARTED, and launchIn ties
        // the collection to the view's scope, so it stops when the view is destroyed.
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { updateSubmitState() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The result Bundle under this key is handed to the view model unread.
        setFragmentResultListener("phone_verification_result") { _, result ->
            viewModel.onPhoneVerified(result)
        }

        // Starts inactive until updateSubmitState runs at the end of setup.
        binding.btnSignIn.isActivated = false
        binding.tfEmail.addTextChangedCallback { updateSubmitState() }
        binding.tfPassword.addTextChangedCallback { updateSubmitState() }
        
        // Default handler; setOnClickListener in the phone branch replaces it.
        binding.btnSignIn.setOnClickListener { viewModel.signIn(binding.tfEmail.text, binding.tfPassword.text) }

        if (viewModel.settings.enableFeatures.contains("login_phone")) {
            binding.tgSignInMethod.setVisibility(View.VISIBLE)
            // Each phoneState value is passed straight to setProgressVisible, so true expands the
            // error text and false collapses it.
            viewModel.phoneState.observe(viewLifecycleOwner) { setProgressVisible(it) }

            binding.tfPhone.setPhoneMask(viewModel.preferences.phoneMask)
            binding.btnLoginWithPassword.text = getString(R.string.label_login_with_password)
            binding.btnLoginWithPassword.setVisibility(View.VISIBLE)
            binding.tfCode.setVisibility(View.GONE)

            binding.tfPhone.addTextChangedCallback { updateSubmitState() }
            binding.btnLoginWithPassword.setOnClickListener {
                configViewModel.onError(binding.tfEmail.text)
            }
            binding.tfCode.addTextChangedCallback { updateSubmitState() }
            // distinctUntilChanged recomputes the button only when the state changes, while the
            // next observer sees every emission.
            viewModel.session.state.distinctUntilChanged().observe(viewLifecycleOwner) { updateSubmitState() }
            viewModel.session.state.observe(viewLifecycleOwner, ::showCodeStep)
            // This adds to the signInError observer above, so a failure both expands the error
            // text and re-enables the button with the new message.
            viewModel.signInError.observe(viewLifecycleOwner) { showPhoneError(it) }
            // The toggle picks the form: phone and code when checked, e-mail and password otherwise.
            binding.tgSignInMethod.addOnButtonCheckedListener { _, _, isChecked -> showSignInMethod(isChecked) }
            binding.btnSignIn.setOnClickListener {
                // The phone form hands the click to AuthClickListener3; the e-mail form signs in
                // directly.
                if (binding.layoutPhone.isVisible) AuthClickListener3(this, 2).onClick(it)
                else viewModel.signIn(binding.tfEmail.text, binding.tfPassword.text)
            }
        } else {
            binding.tgSignInMethod.setVisibility(View.GONE)
            binding.layoutEmail.setVisibility(View.VISIBLE)
            binding.layoutPhone.setVisibility(View.GONE)
        }


        // An empty stored login leaves the field as it is.
        val lastLogin = viewModel.preferences.loginCredentials
        if (lastLogin.isNotEmpty()) binding.tfEmail.setText(lastLogin)

        // ifEmpty turns an empty stored phone into null, so setText is skipped.
        viewModel.preferences.loginPhoneCredentials.ifEmpty { null }?.let(binding.tfPhone::setText)

        binding.ivGoogle.setOnClickListener { configViewModel.onGoogleSignInClick() }
        // Closing and skipping report the same outcome, onAuthFinished(false).
        binding.ivClose.setOnClickListener { configViewModel.onAuthFinished(false) }
        binding.tvForgotPassword.setOnClickListener { configViewModel.onForgotPasswordClick() }
        binding.btnSkip.setOnClickListener { configViewModel.onAuthFinished(false) }
        binding.btnSignUp.setOnClickListener { configViewModel.onSuccess(binding.tfEmail.text) }
        binding.tvHelp.setOnClickListener { configViewModel.onHelpClick() }


        binding.tgSignInMethod.addOnButtonCheckedListener { _, _, _ -> updateSubmitState() }
        updateSubmitState()


        // Checking the phone button fires the toggle listeners, which switch to the phone form
        // before the number is filled in.
        arguments?.getString("extra_phone")?.let { phone ->
            binding.tgSignInMethod.check(R.id.vb_sign_in_with_phone)
            binding.tfPhone.setText(phone)
        }
        // Offer biometric sign-in only when encrypted credentials and their IV are stored
        if (requireContext().canAuthenticateWithBiometrics() &&
            viewModel.preferences.biometricCredentials.isNotEmpty() &&
            viewModel.preferences.biometricVector.isNotEmpty()) {

            // The prompt starts by itself, with no tap needed.
            viewModel.signInBiometrically(requireContext(), biometricPrompt)
        }
    }


    /**
     * Despite its name, this expands or collapses tvError; collapsing runs only on a visible view.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) binding.tvError.expandWithDefaults()
        else if (binding.tvError.isVisible) binding.tvError.collapseWithDefaults()
    }

    fun updateSubmitState() {
        // Any edit or event clears a shown error.
        setProgressVisible(false)

        // isActivated only marks readiness and the button stays clickable. For example, an email
        // field with an error gives false whatever the password holds.
        binding.btnSignIn.isActivated = !binding.tfEmail.hasError && !binding.tfPassword.hasError
        // The phone form asks for a whole number instead (AuthClickListener3 sends nothing otherwise).
        if (binding.layoutPhone.isVisible) binding.btnSignIn.isActivated = binding.tfPhone.hasCorrectData
    }



    /**
     * Shows the phone form (its button asks for a code first) or the e-mail form.
     */
    fun showSignInMethod(phone: Boolean) {
        binding.layoutPhone.isVisible = phone
        binding.layoutEmail.isVisible = !phone
        // Hiding the code field makes every switch start again at the code request step.
        binding.tfCode.isVisible = false
        binding.btnSignIn.text = getString(if (phone) R.string.sign_up_label else R.string.all_signin)
        if (phone) viewModel.resetState()
    }

    /**
     * A sent code shows the code field and turns the button to confirming it; a failed request
     * shows the server's message.
     */
    fun showCodeStep(sent: Boolean?) {
        // Each session state re-enables the button, so a null state does only this.
        binding.btnSignIn.isEnabled = true
        if (sent == true) {
            binding.tfCode.isVisible = true
            binding.btnSignIn.text = getString(R.string.all_signin)
        } else if (sent == false && viewModel.errorMessage.isNotEmpty()) {
            binding.tvError.text = viewModel.errorMessage
            setProgressVisible(true)
        }
    }

    /** A refused code: the server's message shows and the button takes a new try. */
    fun showPhoneError(message: String?) {
        binding.btnSignIn.isEnabled = true
        if (!message.isNullOrEmpty()) binding.tvError.text = message
    }

    companion object {
        fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
    }
}
