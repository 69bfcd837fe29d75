/*
 * Custom ConstraintLayout that inflates the order invoices layout as one child view and keeps a
 * view binding to that child.
 */
package ua.callelix.intertop.ui.catalog.profile.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewOrderInvoicesBinding
import ua.callelix.intertop.R

class OrderDetailInvoicesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val binding: ViewOrderInvoicesBinding
    private val orders = ArrayList<String>()

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_order_invoices, this, false)

        // Inflation passes attachToRoot false, so the child is added here by hand before the
        // binding is made from it.
        addView(view)
        binding = ViewOrderInvoicesBinding.bind(view)
    }
}
