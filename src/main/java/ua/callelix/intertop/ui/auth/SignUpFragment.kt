/*
 * Runs a sign-up screen that reads the email, password and phone inputs, passes them to
 * SignUpViewModel to validate, sign up or send codes, and copies the view model's LiveData back
 * into the views. onViewCreated wires the click and text listeners first. It then subscribes
 * observers tied to the view lifecycle, so their updates stop once the view is destroyed. Any edit
 * to the three fields, or a toggle-group check, hides the error text, and each new error message
 * from the view model expands it again. The overlay's visibility follows the subscribed state and
 * decides whether back presses are consumed.
 */
package ua.callelix.intertop.ui.auth

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButtonToggleGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentSignUpBinding
import unnamed.AuthActionListener
import unnamed.BackPressHandler
import unnamed.BaseFragment
import unnamed.SignUpViewModel
import unnamed.applyInsets
import unnamed.collapseWithDefaults
import unnamed.expandWithDefaults
import unnamed.viewBinding

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up), BackPressHandler {

	override val screenName: String = "SignUpFragment"

	val binding by viewBinding(FragmentSignUpBinding::bind)

	private val viewModel by viewModel<SignUpViewModel>()

	/**
	 * The hosting activity must implement AuthActionListener or this cast throws; because it is
	 * lazy, the cast happens on first use, after the fragment is attached.
	 */
	private val router by lazy { requireActivity() as AuthActionListener }

	/**
	 * Falls back to an empty string when there are no arguments or no login entry, so the email
	 * prefill in onViewCreated is skipped.
	 */
	private val argument by lazy {
		arguments?.getString(ARGUMENT_LOGIN) ?: ""
	}

	/**
	 * Consumes the back press (returns true) only while the overlay is visible, and in that case
	 * only tells the router to stop loading.
	 */
	override fun handleBack(): Boolean =
		if (binding.overlayLayout.isVisible) {
			router.setLoading(false)
			true
		} else {
			false
		}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.contentLayout.applyInsets()
		binding.overlayLayout.applyInsets()
		binding.loginText.setOnClickListener(::onBackClicked)
		binding.backButton.setOnClickListener(::onSignUpClicked)
		// Starts activated; onToggleHidden flips the state on each click.
		binding.agreementButton.isActivated = true
		binding.agreementButton.setOnClickListener(::onToggleHidden)
		binding.helpButton.setOnClickListener(::onSendCodeAgainClicked)
		binding.closeButton.setOnClickListener(::onSendCodeClicked)
		binding.submitButton.setOnClickListener(::onNextClicked)
		binding.toggleGroup.addOnButtonCheckedListener(::onToggleChecked)
		binding.emailField.addTextChangedCallback { clearError() }
		// Prefills the email only when of() received a non-empty value.
		if (argument.isNotEmpty()) binding.emailField.text = argument
		binding.phoneField.setPhoneMask(viewModel.preferences.getPhoneMask())
		binding.resendCodeButton.text = getString(R.string.validation_code_resend_via_call)
		binding.resendCodeButton.isVisible = true
		binding.passwordField.isVisible = false
		binding.phoneField.addTextChangedCallback { clearError() }
		binding.resendCodeButton.setOnClickListener(::onResendVoice)
		binding.passwordField.addTextChangedCallback { clearError() }
		// Collapses an error that is still visible when the view is created again.
		if (binding.errorText.isVisible) binding.errorText.collapseWithDefaults()
		// The initial activated state of submit comes from the email field's error flag;
		// setAccepted overrides it later.
		binding.submitButton.isActivated = !binding.emailField.hasError
		viewModel.isLoading.observe(viewLifecycleOwner, ::updateLoading)
		viewModel.isAccepted.observe(viewLifecycleOwner, ::setAccepted)
		viewModel.passwordValue.observe(viewLifecycleOwner, ::setPassword)
		viewModel.emailValue.observe(viewLifecycleOwner, ::setEmail)
		viewModel.confirmValue.observe(viewLifecycleOwner, ::setConfirmPassword)
		viewModel.isSubscribed.observe(viewLifecycleOwner, ::updateSubscribed)
		viewModel.errorMessage.observe(viewLifecycleOwner, ::showError)
	}

	private fun onToggleHidden(
		view: View
	) {
		binding.agreementButton.isActivated = !binding.agreementButton.isActivated
	}

	private fun onToggleChecked(
		button: MaterialButtonToggleGroup,
		checkedId: Int,
		isChecked: Boolean
	) {
		clearError()
	}

	private fun onBackClicked(
		view: View
	) {
		router.setLoading(false)
	}

	private fun onSignUpClicked(
		view: View
	) {
		// The phone goes in as the field's raw text from getRawTextSave, not the masked display
		// text.
		viewModel.signUp(
			email = binding.emailField.text.toString(),
			secret = binding.passwordField.text.toString(),
			phone = binding.phoneField.getRawTextSave()
		)
	}

	private fun setEmail(
		email: String?
	) {
		binding.emailField.text = email.orEmpty()
	}

	private fun setPassword(
		password: String?
	) {
		binding.passwordField.setText(password.orEmpty())
	}

	private fun setConfirmPassword(
		password: String?
	) {
		binding.passwordField.setText(password.orEmpty())
	}

	private fun setAccepted(
		accepted: Boolean
	) {
		binding.submitButton.isActivated = accepted
	}

	private fun updateLoading(
		loading: Boolean
	) {
		// Each control is re-enabled as soon as loading turns false.
		binding.submitButton.isEnabled = !loading
		binding.backButton.isEnabled = !loading
		binding.agreementButton.isEnabled = !loading
		binding.toggleGroup.isEnabled = !loading
		binding.loginText.isEnabled = !loading
	}

	private fun clearError() {
		binding.errorText.isVisible = false
	}

	fun showError(
		error: String
	) {
		binding.errorText.text = error
		binding.errorText.expandWithDefaults()
	}

	private fun onResendVoice(
		view: View
	) {
		viewModel.sendCodeVoice(binding.phoneField.getRawTextSave())
	}

	private fun onSendCodeClicked(
		view: View
	) {
		viewModel.sendCode(binding.phoneField.getRawTextSave())
	}

	private fun onSendCodeAgainClicked(
		view: View
	) {
		viewModel.sendCode(binding.phoneField.getRawTextSave())
	}

	private fun updateSubscribed(
		subscribed: Boolean
	) {
		binding.overlayLayout.isVisible = subscribed
		// When subscribed, each of these flips its current visibility. For example,
		// resendCodeButton is shown in onViewCreated, so the first true hides it and a second true
		// shows it again; false always hides all three.
		binding.resendCodeButton.isVisible = subscribed && !binding.resendCodeButton.isVisible
		binding.passwordField.isVisible = subscribed && !binding.passwordField.isVisible
		binding.helpButton.isVisible = subscribed && !binding.helpButton.isVisible
		// When the subscribed state turns false, the router is told to stop loading.
		if (!subscribed) {
			router.setLoading(false)
		}
	}
	
	private fun onNextClicked(
		view: View
	) {
		viewModel.validate(
			email = binding.emailField.text.toString(),
			secret = binding.passwordField.text.toString(),
			phone = binding.phoneField.getRawTextSave()
		)
	}

	companion object {

		private const val ARGUMENT_LOGIN = "SignUpFragment_ARGUMENT_LOGIN"

		/**
		 * Stores the email in a one-entry bundle; a null email reads back as an empty argument.
		 */
		fun of(
			email: String?
		) = SignUpFragment().apply {
			arguments = Bundle(1).apply {
				putString(ARGUMENT_LOGIN, email)
			}
		}

	}

}
