package unnamed

import android.net.Uri
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Price formatting of the views.
 */
object ParamUtils {
    /** Whether [text] holds anything but letters, spaces, hyphens and apostrophes (a name's characters). */
    @JvmStatic
    fun hasInvalidChars(text: String): Boolean = text.any { !it.isLetter() && it != ' ' && it != '-' && it != '\'' }

    /**
     * The query parameters of a catalogue link ("shoes?brand=acme&color=red"), in their order;
     * empty without a link or a query.
     */
    @JvmStatic
    fun parseParams(link: String?): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        val query = link?.substringAfter('?', "").orEmpty()
        for (part in query.split('&')) {
            if (part.isEmpty()) continue
            params[Uri.decode(part.substringBefore('='))] = Uri.decode(part.substringAfter('=', ""))
        }
        return params
    }

    /** The category of a catalogue link: its first path segment ("" without one). */
    @JvmStatic
    fun extractCategory(link: String?): String =
        link.orEmpty().substringBefore('?').split('/').firstOrNull { it.isNotBlank() }.orEmpty()

    /**
     * The currency's symbol, or its code when it has none; "" without a currency.
     */
    @JvmStatic
    fun currencySymbol(currency: Currency2?): String = currency?.symbol ?: currency?.code.orEmpty()

    /**
     * value with thousands set apart by spaces and at most two decimals, then the symbol: 1299.0
     * and "₴" give "1 299 ₴", 15.5 gives "15.5 ₴". A missing value gives "".
     */
    @JvmStatic
    fun formatPrice(symbol: String?, value: Double?): String {
        if (value == null) return ""
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
        val amount = DecimalFormat("#,##0.##", symbols).format(value)
        return formatProductPrice(amount, symbol)
    }

    /**
     * The value without trailing zeros: 1299.0 gives "1299", 15.50 gives "15.5". A missing value
     * gives "".
     */
    @JvmStatic
    fun trimZerosIfInteger(value: Double?): String =
        value?.toBigDecimal()?.stripTrailingZeros()?.toPlainString().orEmpty()

    /**
     * The amount, then the currency symbol after a space: "1 299" and "₴" give "1 299 ₴". Without a
     * symbol, the amount alone.
     */
    @JvmStatic
    fun formatProductPrice(amount: String, symbol: String?): String =
        if (symbol.isNullOrEmpty()) amount else "$amount $symbol"

    /** A category's params as a map of their own (TransitionSetupAction); empty without params. */
    @JvmStatic
    fun toParamMap(params: Map<String, String>?): HashMap<String, String> = HashMap(params.orEmpty())

    /** The section id among a category's params ("" without one). */
    @JvmStatic
    fun getSectionId(params: Map<String, String>?): String = params?.get("section_id").orEmpty()

    /** The search query among a category's params, if it has one. */
    @JvmStatic
    fun getQuery(params: Map<String, String>?): String? = params?.get("query")

    /** The values held in [params] under [key] as strings; none when the key is absent. */
    fun valuesFor(key: String, params: Map<String, Any>): List<String> =
        (params[key] as? List<*>)?.mapNotNull { it?.toString() }.orEmpty()
}
