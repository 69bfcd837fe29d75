package unnamed

import android.graphics.Color
import android.widget.ImageView
import ua.callelix.intertop.R
import java.util.Locale

/** The sign a price is shown with: the currency's symbol, else its code. */
fun Currency2?.currencyIdToCurrencySign(): String = this?.symbol ?: this?.code.orEmpty()

/** A price with this sign: 1299.0 and "₴" give "1 299 ₴"; a fraction part is kept when there is one. */
fun String.codeToPrice(value: Double?): String {
    val amount = value ?: 0.0
    val digits = if (amount % 1.0 == 0.0) String.format(Locale.ROOT, "%,.0f", amount)
    else String.format(Locale.ROOT, "%,.2f", amount)
    return "${digits.replace(',', ' ')} $this".trim()
}

/** "#RRGGBB" or "#AARRGGBB" (the '#' optional) as a colour, null when it is not one. */
fun String.fromHexToIntColor(): Int? =
    try {
        Color.parseColor(if (startsWith("#")) this else "#$this")
    } catch (e: IllegalArgumentException) {
        null
    }

/** Shows the wishlist button of a product that is in the wishlist: a tap then removes it. */
fun wishlightRemove(button: ImageView) {
    button.setImageResource(R.drawable.ic_heart_filled)
}
