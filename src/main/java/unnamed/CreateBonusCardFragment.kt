/*
 * Drives a form for creating a bonus card from name, surname and phone fields. Each field edit
 * updates validator and recomputes whether the continue button is enabled. The profile observer
 * fills and locks the phone field. Continue sends validator to viewModel.createCard, and the view
 * model's dialog, loading, error and finish events then update the screen or pop it. Back actions
 * from isValid, the header icon and the dialog all go through viewModel.onBackPressed.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class CreateBonusCardFragment : BaseFragment2(R.layout.form_layout), Verifiable {
    private val tag = "CreateBonusCardFragment"
    override val screenName: String get() = tag

    val binding by viewBinding(FragmentUserEditBinding::bind)
    val viewModel by viewModel<CreateBonusCardViewModel>()
    private val args by lazy { arguments }

    private var dialog: SelectionBottomSheet? = null

    private var formData: ProfileEntity = ProfileEntity()
    private var validator: ProfileEntity = ProfileEntity()

    /**
     * Always returns false after hiding the keyboard, leaving back navigation to the view model.
     */
    override fun isValid(): Boolean {
        val activity = requireActivity()
        activity.hideKeyboard()
        viewModel.onBackPressed()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)
        // The names typed in (validator holds them) differ from the form's empty data; the phone is
        // the user's confirmed one, after the region's code that the mask shows. The submit state
        // is recomputed on every form change.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            with(binding) {
                phoneField.setPhoneMask(viewModel.preferences.getPhoneMask())
                profile?.phone?.let { phoneField.setText(PhoneCredentialsBuilder.build(it, viewModel.preferences.phoneCode)) }
                // The field stays editable only when the profile has no phone; a known phone is
                // shown and locked.
                phoneField.setFieldEnabled(profile?.phone == null)
            }
            updateSubmitState()
        }
        with(binding) {
            nameField.isRequired = true
            surnameField.isRequired = true
            // The name is stored trimmed, so " Ann " is compared with formData as "Ann".
            nameField.addTextChangedCallback { validator.firstName = it.trim(); updateSubmitState() }
            surnameField.addTextChangedCallback { text ->
                if (ParamUtils.hasInvalidChars(text)) {
                    surnameField.setErrorWithMessage(getString(R.string.error_invalid_last_name))
                } else {
                    surnameField.clearError()
                    validator.lastName = surnameField.text.trim()
                }
                updateSubmitState()
            }
            phoneField.addTextChangedCallback { updateSubmitState() }
            continueButton.setOnClickListener { viewModel.createCard(validator) }
        }
        setupObservers()

        viewModel.dialogEvent.observe(viewLifecycleOwner) { showDialog(it.title, it.message) }
        // The button is disabled while a request is loading, which blocks repeated createCard
        // calls during that time.
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.continueButton.isEnabled = !it }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.subtitleText.text = it
            binding.subtitleText.isGone = false
        }
        viewModel.finishEvent.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }

        with(binding) {
            headerView.setupInsets()
            headerView.setLeftIconClickListener { viewModel.onBackPressed() }
            emailField.isRequired = false
            contentLayout.isGone = true
        }
    }

    /**
     * The coroutine runs in the view lifecycle's scope, so it is cancelled when the fragment's
     * view is destroyed.
     */
    private fun setupObservers() =
        viewLifecycleOwner.lifecycle.coroutineScope.launch { SetupObserversCoroutine2(this@CreateBonusCardFragment).invoke(this) }

    fun updateSubmitState() {
        with(binding) {
            // Any form edit hides an error message that errorMessage made visible.
            subtitleText.isGone = true

            val differs = validator.differsInNameFields(formData)
            // A field that is not required counts as valid whenever it has no error, even when
            // empty.
            val nameValid = !nameField.hasError && (!nameField.isRequired || nameField.text.isNotEmpty())
            val surnameValid = !surnameField.hasError && (!surnameField.isRequired || surnameField.text.isNotEmpty())

            // Example: name "Ann", surname "Lee" with no errors and a valid phone enable the
            // button only if differsInNameFields reports a difference from formData.
            continueButton.isEnabled = nameValid && surnameValid && phoneField.hasCorrectData && differs
        }
    }

    // region Dialogs
    fun showDialog(title: String, message: String?) {
        // The single button continues through onBackPressed, the same path as the header back
        // icon.
        SelectionBottomSheet
            .newInstance(
                title = title,
                message = message,
                buttons = SheetButtons(
                    first = SheetButton(
                        text = getString(R.string.core_continue),
                        action = { viewModel.onBackPressed() }
                    ),
                    second = null
                ),
            )
            .show(childFragmentManager, null)
    }
    // endregion
}
