/*
 * Bottom sheet that verifies a phone number in two steps: the user enters a phone, and Done asks
 * the view model for a code; then the user enters that code. onCreate sets the sheet's title,
 * message and content provider, and the provider stores the binding. onViewCreated and
 * updateSubmitState use that binding until onDestroyView clears it. The view model's state flow
 * switches between the phone and code groups. Other flows drive the resend countdown, the error
 * texts and snackbars, leaving the sheet, and handing the final result back.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class PhoneVerificationFragment : SelectionBottomSheet() {

    var binding: PhoneVerificationBinding? = null
    val viewModel by viewModel<PhoneVerificationViewModel>()
    private val phoneMaskStorage by inject<Preferences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These values are assigned before super.onCreate, so they are already set for anything
        // the base sheet reads during that call.
        title = getString(R.string.phone_verification_title)
        message = getString(R.string.phone_verification_description)
        cancelable = false
        contentProvider = object : ContentProvider {
            override fun createContent(inflater: android.view.LayoutInflater, container: android.view.ViewGroup, bottomSheet: SelectionBottomSheet) =
                PhoneVerificationBinding.inflate(inflater).also { binding = it }.root
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // updateSubmitState and the flow handlers need a non-null binding, so they may run only
        // while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // createContent is the only place that assigns binding, so the content must already have
        // been created at this point.
        val binding = binding!!

        binding.phoneInput.apply {
            requestFocus()
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setPhoneMask(phoneMaskStorage.phoneFormatted)
            // Recomputes whether submitting is allowed on every edit, using the step the view
            // model is currently on.
            addTextChangedCallback { updateSubmitState(viewModel.state.value) }
            // Done sends the phone (its digits with the country code) for a code.
            onDone { viewModel.submit(getRawTextSave()); updateSubmitState(viewModel.state.value) }
        }

        binding.codeInput.addTextChangedCallback {
            updateSubmitState(viewModel.state.value)
        }
        // Done confirms the code.
        binding.codeInput.onDone { viewModel.submit(it); updateSubmitState(viewModel.state.value) }
        // The countdown's row asks for the code again (the view model sends it once the countdown
        // is over). resendCode runs in the view model's scope, so it runs on until the view model
        // is cleared and is not tied to the fragment's view.
        binding.timerText.setOnClickListener {
            viewModel.viewModelScope.launch {
                viewModel.resendCode()
            }
        }

        val lifecycle = viewLifecycleOwner.lifecycle
        val scope = viewLifecycleOwner.lifecycle.coroutineScope

        // flowWithLifecycle collects only while the view is at least STARTED. launchIn on the view
        // lifecycle's scope stops collecting once that lifecycle is destroyed.
        viewModel.state.flowWithLifecycle(lifecycle).onEach {
            when (it) {
                is SearchState.Phone -> {
                    binding.phoneGroup.isVisible = true
                    binding.phoneInput.run {
                        requestFocus()
                    }
                    binding.codeGroup.isVisible = false
                    binding.codeInput.run {
                        // Going back to the phone step clears any code typed earlier.
                        setText("")
                    }
                }
                is SearchState.Code -> {
                    binding.phoneGroup.isVisible = false
                    binding.codeGroup.isVisible = true
                    binding.codeInput.run {
                        requestFocus()
                    }
                }
                is SearchState.Success -> {
                }
            }
            // Updates the submit state right after the groups switch, because the input that
            // decides it has changed.
            updateSubmitState(it)
        }.launchIn(scope)

        viewModel.resendTimer.flowWithLifecycle(lifecycle).onEach {
            // The countdown shows only during the code step. In any other step the row is hidden
            // and the text is left as it was.
            if (viewModel.state.value is SearchState.Code) {
                binding.timer.text = it
                binding.timerText.isVisible = true
            } else binding.timerText.isVisible = false
        }.launchIn(scope)

        viewModel.snackbarMessage.flowWithLifecycle(lifecycle).onEach {
            // The same message goes to both input layouts. A null clears both errors and shows no
            // snackbar.
            binding.phoneInputLayout.error = it
            binding.codeInputLayout.error = it
            it?.let {
                showSnackbar(it)
            }
        }.launchIn(scope)

        viewModel.resultBackEvent.flowWithLifecycle(lifecycle).onEach {
            // A PHONE value leaves the sheet with prompt false; any other value passes prompt
            // true.
            if (it == PhoneInput.PHONE) {
                onBackListener()
            } else {
                onBackListener(prompt = true)
            }
        }.launchIn(scope)

        viewModel.intentHolderEvent.flowWithLifecycle(lifecycle).onEach {
            // A null intent is skipped. Otherwise the bundle is posted as the fragment result and
            // the sheet closes.
            it.intent?.start(dismiss = true)
        }.launchIn(scope)
    }

    fun updateSubmitState(state: SearchState) {
        val binding = binding!!
        // Enabled in the phone step when the input reports correct data, always in Success, and in
        // the code step only at exactly 4 characters. For example, 3 typed characters give false
        // and 4 give true.
        binding.root.isEnabled = when (state) {
            is SearchState.Phone -> {
                binding.phoneInput.hasCorrectData
            }
            is SearchState.Success -> {
                true
            }
            is SearchState.Code -> {
                binding.codeInput.text.length == 4
            }
        }
    }

    /** Leaves the sheet. */
    private fun onBackListener(prompt: Boolean = false) = dismiss()

    /** Hands the result to the screen under the sheet; dismisses the sheet when asked. */
    private fun android.os.Bundle.start(dismiss: Boolean) {
        // Any listener registered on the parent fragment manager under this key receives the
        // bundle.
        parentFragmentManager.setFragmentResult("phone_verification_result", this)
        if (dismiss) dismiss()
    }
}
