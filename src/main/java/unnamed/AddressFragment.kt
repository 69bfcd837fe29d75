/*
 * Lets the user enter a recipient's names and, on save, sends them as a Recipient to the
 * CheckOutViewModel scoped to the activity. It then asks the host activity, which must implement
 * ChatActions, to show loading. The arguments choose which recipient is saved: an existing id, or
 * none for a new one.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

/**
 * The recipient of the order: a new one, or the one whose id the checkout passes, is saved with
 * the names typed here.
 */
class AddressFragment : BaseFragment(R.layout.fragment_recipient) {

    override val screenName: String = "AddressFragment"

    private val viewModel: CheckOutViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recipientId = arguments?.getString("checkout_user_is_recipient")
        // With no arguments at all, the recipient counts as new. With arguments but no flag,
        // getBoolean gives false, so recipientId is used even when it is null.
        val isNew = arguments?.getBoolean("checkout_user_new_recipient") ?: true
        val firstName = view.findViewById<AppCompatEditText>(R.id.firstNameField)
        val secondName = view.findViewById<AppCompatEditText>(R.id.secondNameField)
        val lastName = view.findViewById<AppCompatEditText>(R.id.lastNameField)
        view.findViewById<AppCompatButton>(R.id.saveRecipientButton).setOnClickListener {
            val person = PersonEntity(
                firstName.text?.toString(),
                secondName.text?.toString(),
                lastName.text?.toString(),
                null
            )
            viewModel.saveRecipient(if (isNew) null else recipientId, Recipient(contact = person))
            (requireActivity() as ChatActions).onLoading()
        }
    }
}
