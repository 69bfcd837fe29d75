package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ua.callelix.intertop.R

/**
 * The totals block of the cart: the price to pay, the discount and taxes when the server gives
 * them, and the link to the bonus (TOP) program's page.
 */
class CartTotalPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val totalValue: AppCompatTextView
    private val discountValue: AppCompatTextView
    private val taxesValue: AppCompatTextView
    private val bonusInfo: AppCompatTextView

    private var bonusLink: String? = null
    private var openLink: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_cart_total_price, this, true)
        totalValue = findViewById(R.id.cartTotalValue)
        discountValue = findViewById(R.id.cartTotalDiscount)
        taxesValue = findViewById(R.id.cartTotalTaxes)
        bonusInfo = findViewById(R.id.cartBonusInfo)
        bonusInfo.setOnClickListener {
            val link = bonusLink
            if (link != null) openLink?.invoke(link)
        }
    }

    /** Rows without a value are hidden; the bonus row shows to holders of a bonus card. */
    fun setTotal(total: TotalsInfo, bonusCard: String?) {
        bindRow(totalValue, total.price, R.string.cart_price_format)
        bindRow(discountValue, total.discount, R.string.cart_discount_format)
        bindRow(taxesValue, total.taxes, R.string.cart_taxes_format)
        bonusInfo.visibility = if (!bonusCard.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setBonusTOPInfoLink(link: String) {
        bonusLink = link
    }

    fun setOpenLink(listener: (String) -> Unit) {
        openLink = listener
    }

    private fun bindRow(view: AppCompatTextView, price: PriceEntity?, format: Int) {
        val value = price?.value
        if (value == null) {
            view.visibility = View.GONE
            return
        }
        val text = ParamUtils.formatPrice(ParamUtils.currencySymbol(price.currency), value)
        view.text = context.getString(format, text)
        view.visibility = View.VISIBLE
    }
}
