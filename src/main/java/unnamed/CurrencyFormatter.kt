package unnamed

/** Formats amounts with a currency's sign, e.g. 1299.0 with "₴" gives "1 299 ₴". */
class CurrencyFormatter(private val symbol: String) {

    fun format(value: Double): String = ParamUtils.formatPrice(symbol, value)

    companion object {
        /** The currency of the pre-order's total. */
        fun create(preOrder: PreOrderEntity): CurrencyFormatter =
            CurrencyFormatter(ParamUtils.currencySymbol(preOrder.total?.price?.currency))
    }
}
