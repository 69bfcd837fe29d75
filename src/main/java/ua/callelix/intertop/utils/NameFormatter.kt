package ua.callelix.intertop.utils

/**
 * Phone numbers as people read them: "+380501234567" gives "+38 (050) 123-45-67". Numbers of
 * another length come back as their digits with the plus; no digits give "".
 */
object NameFormatter {
    fun format(raw: String?): String {
        val digits = raw.orEmpty().filter { it.isDigit() }
        if (digits.length != 12) return if (digits.isEmpty()) "" else "+$digits"
        return "+${digits.substring(0, 2)} (${digits.substring(2, 5)}) ${digits.substring(5, 8)}-" +
            "${digits.substring(8, 10)}-${digits.substring(10, 12)}"
    }
}
