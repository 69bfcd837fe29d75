/*
 * A password-restore screen: it prefills the email field from the "email" argument and sends the
 * trimmed field text, or the text given on the keyboard done action, to the view model's
 * resetPassword. Submit is disabled while the model's loading value is true, and each error
 * message appears as a snackbar above the submit button. The switch button posts an empty "switch"
 * fragment result to the parent; back pops the parent's back stack.
 */
package ua.callelix.intertop.ui.auth

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentRestorePasswordBinding
import unnamed.BaseFragment
import unnamed.StatusViewModel
import unnamed.applyMarginInsets
import unnamed.viewBinding

class RestorePasswordFragment : BaseFragment(R.layout.fragment_restore_password) {
    override val screenName = "RestorePasswordFragment"

    private val binding by viewBinding(FragmentRestorePasswordBinding::bind)

    /**
     * getSystemService may return null, hence the safe call when hiding the keyboard.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(InputMethodManager::class.java)
    }

    private val viewModel by viewModel<StatusViewModel>()

    /**
     * A missing bundle or key gives an empty string, which skips the prefill below.
     */
    private val email by lazy { arguments?.getString("email").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyMarginInsets()

        binding.switchButton.setOnClickListener {
            binding.emailField.clearFocus()
            // Focus and keyboard are dropped before the parent receives the switch result.
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            parentFragmentManager.setFragmentResult("switch", bundleOf())
        }
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        viewModel.loading.observe(viewLifecycleOwner) { data ->
            binding.submitButton.isEnabled = !data
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { messages ->
            messages.forEach { message ->
                val snack = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
                    // Two thousand milliseconds replaces the LENGTH_SHORT duration.
                    duration = 2000
                    anchorView = binding.submitButton
                }
                snack.show()
            }
        }

        // Activated state is separate from enabled state; it changes only on the done action.
        binding.submitButton.isActivated = false

        binding.submitButton.setOnClickListener {
            viewModel.resetPassword(binding.emailField.text.trim())
        }
        binding.emailField.onDone { email ->
            binding.submitButton.isActivated = email.isNotBlank()
            viewModel.resetPassword(email = email)
        }

        if (email.isNotEmpty()) {
            binding.emailField.setText(email)
        }
    }

    companion object
}
