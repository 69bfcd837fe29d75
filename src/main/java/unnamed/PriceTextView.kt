package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text showing [price] in the currency of its [priceFormatter]; without one it stays empty. */
class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var priceFormatter: CurrencyFormatter? = null
        set(value) {
            field = value
            render()
        }

    var price: Double = 0.0
        set(value) {
            field = value
            render()
        }

    private fun render() {
        text = priceFormatter?.format(price).orEmpty()
    }
}
