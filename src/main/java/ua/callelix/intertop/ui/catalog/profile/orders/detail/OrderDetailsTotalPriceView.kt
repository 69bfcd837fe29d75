package ua.callelix.intertop.ui.catalog.profile.orders.detail

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CartTotalPriceView
import unnamed.TotalsInfo

/**
 * Total price block of an order; its default callback value is read through DEFAULT_VALUE.
 * The rows are the cart's totals block; the bonus (TOP) row shows once its link is set.
 */
class OrderDetailsTotalPriceView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    private val totalsView = CartTotalPriceView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
    private var totals: TotalsInfo? = null
    private var bonusLink: String? = null

    fun setTotalPrices(totals: TotalsInfo) {
        this.totals = totals
        totalsView.setTotal(totals, bonusLink)
    }

    fun setBonusTOPInfoLink(link: String) {
        bonusLink = link
        totalsView.setBonusTOPInfoLink(link)
        totals?.let { totalsView.setTotal(it, link) }
    }

    fun setOpenLink(listener: () -> Unit) {
        totalsView.setOpenLink { listener() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
