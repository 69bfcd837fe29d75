package ua.callelix.intertop.ui.catalog.profile.orders.detail

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Total price block of an order; its default callback value is read through DEFAULT_VALUE.
 */
class OrderDetailsTotalPriceView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
