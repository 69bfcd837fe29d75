/*
 * Shows one pre-order recipient. Construction inflates the recipient layout and binds it.
 * bindRecipient then fills the name, phone, IIN and address fields and wires the edit and change
 * buttons. setErrorRecipient only recolours the error text, so it can be called before or after
 * binding.
 */
package ua.callelix.intertop.ui.checkout.preorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import ua.callelix.intertop.R
import ua.callelix.intertop.utils.PhoneFormatter
import unnamed.ContextHelper
import unnamed.EditRecipientListener
import unnamed.PreOrderRecipient
import unnamed.RecipientBinding
import unnamed.RecipientChangeListener

class PreOrderRecipientView : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = LayoutInflater.from(context).inflate(R.layout.recipient, this, false).also {
            addView(it)
        }.run(RecipientBinding::bind)
    }

    private val binding: RecipientBinding

    /**
     * A null recipient hides the whole view and leaves the old field values and click listeners in
     * place. Any other recipient makes the view visible again before the fields are refilled.
     */
    fun bindRecipient(fragmentManager: FragmentActivity, recipient: PreOrderRecipient?) {

        if (recipient == null) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        // Missing name parts become empty strings, so the format string always gets all three
        // arguments.
        val recipientName = context.getString(
            R.string.checkout_preorder_contact_person_fmt,
            recipient.person?.firstName ?: "",
            recipient.person?.secondName ?: "",
            recipient.person?.lastName ?: ""
        )

        binding.nameView.text = recipientName

        // Null or empty formatted numbers are skipped, and the rest are formatted and joined with
        // ", ". For example, phones [null, "A", "B"] give "format(A), format(B)". With no usable
        // phones the text is empty.
        var textPhone = ""
        recipient.phones?.forEach { phone ->
            if (!phone.formatted.isNullOrEmpty()) {
                if (textPhone.isEmpty()) {
                    textPhone = PhoneFormatter.format(phone.formatted)
                } else {
                    textPhone += ", " + PhoneFormatter.format(phone.formatted)
                }
            }
        }

        binding.addressesView.text = textPhone

        // An IIN of exactly "dummy" is treated as absent, so its text is cleared and its view
        // hidden. A null or empty IIN is also hidden, and any other value is shown.
        val isIinDummy = recipient.iin?.raw == "dummy"
        val hasIin = !recipient.iin?.raw.isNullOrEmpty()

        binding.iinView.text = if (isIinDummy) "" else recipient.iin?.raw
        binding.iinView.visibility = if (hasIin && !isIinDummy) VISIBLE else GONE

        binding.addressView.text = recipient.address?.text

        binding.editButton.setOnClickListener(
            EditRecipientListener(17, recipient, fragmentManager)
        )

        binding.changeButton.setOnClickListener(
            RecipientChangeListener(fragmentManager, 6)
        )

    }

    /**
     * Error state uses the red colour and normal state uses grey_500. The colour is resolved
     * through the binding root's context.
     */
    fun setErrorRecipient(isError: Boolean) {
        val color = ContextHelper.getColor(binding.root.context, if (isError) R.color.red else R.color.grey_500)
        binding.errorView.setTextColor(color)
    }
}
