package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The parts of a date as the personal data form shows it ("d MMMM yyyy", see TextUtils2); an
 * empty or other text gives today's.
 */
object DateParser {

    @JvmStatic
    fun parseYear(text: String): Int = calendarOf(text).get(Calendar.YEAR)

    /** The month, 1 to 12. */
    @JvmStatic
    fun parseMonth(text: String): Int = calendarOf(text).get(Calendar.MONTH) + 1

    @JvmStatic
    fun parseDay(text: String): Int = calendarOf(text).get(Calendar.DAY_OF_MONTH)

    private fun calendarOf(text: String): Calendar = Calendar.getInstance().apply {
        val date = try {
            SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        }
        if (date != null) time = date
    }
}
