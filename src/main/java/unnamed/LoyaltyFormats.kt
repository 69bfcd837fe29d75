package unnamed

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

// How the loyalty screens show the backend's timestamps ("2025-03-01T10:00:00+02:00") and amounts.

private const val TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

/** The timestamp's time in milliseconds; 0 when it can't be read. */
fun parseTime(timestamp: String): Long =
    runCatching { SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US).parse(timestamp)?.time }.getOrNull() ?: 0L

/** The timestamp's day, as "01.03.2025"; null when it can't be read. */
fun Context.formatDate(timestamp: String): String? = format(timestamp, "dd.MM.yyyy")

/** The timestamp's day and time, as "01.03 10:00"; null when it can't be read. */
fun Context.formatTime(timestamp: String): String? = format(timestamp, "dd.MM HH:mm")

private fun Context.format(timestamp: String, pattern: String): String? {
    val time = parseTime(timestamp).takeIf { it > 0L } ?: return null
    return SimpleDateFormat(pattern, ContextHelper.getCurrentLocale(this)).format(time)
}

/** The amount with its currency sign, as "1 250 ₴"; whole amounts go without decimals. */
fun Context.formatCurrency(price: Price): String {
    val amount = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(price.value ?: 0.0).replace(',', ' ')
    val sign = price.currency?.symbol ?: price.currency?.code
    return if (sign.isNullOrEmpty()) amount else "$amount $sign"
}
