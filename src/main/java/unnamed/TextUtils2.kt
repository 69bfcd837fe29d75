package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Dates of the server's replies, shown as "d MMMM yyyy" in the app's language. */
object TextUtils2 {

    private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /** [raw] in one of the server's forms as a date of [locale]; null when it is none of them. */
    fun formatDate(raw: String?, locale: Locale): String? {
        if (raw.isNullOrEmpty()) return null
        for (pattern in patterns) {
            val date = try {
                SimpleDateFormat(pattern, Locale.US).parse(raw)
            } catch (e: ParseException) {
                null
            } ?: continue
            return SimpleDateFormat("d MMMM yyyy", locale).format(date)
        }
        return null
    }
}
