package ua.callelix.intertop.ui.catalog.profile.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.OrderDetailsRecipientBinding

/**
 * Recipient block of an order card: full name, contacts, e-mail and note. The order screen fills
 * the texts through binding.
 */
class OrderDetailsRecipientView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val binding: OrderDetailsRecipientBinding =
        OrderDetailsRecipientBinding.inflate(LayoutInflater.from(context), this, true)
}
