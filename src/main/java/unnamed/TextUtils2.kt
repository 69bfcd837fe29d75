package unnamed

import android.content.Intent
import android.net.Uri
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import ua.callelix.intertop.ui.catalog.NavigationActivity

/**
 * Dates of the server's replies, shown as "d MMMM yyyy" in the app's language; the shop's own links
 * opened in the app.
 */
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

    /** Opens [path] of the shop's own site in the app: the main screen routes it as a link. */
    fun openDeepLink(path: String, host: ActivityHost) {
        (host as NavigationActivity).handleIntent(Intent().setData(Uri.parse(path)))
    }
}
