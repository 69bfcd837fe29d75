package unnamed

/** The region the user chose, by its country code; the orders screen adds a note for Kazakhstan. */
enum class SelectedCountry(val code: String) {
    KAZAKHSTAN("KZ"),
    OTHER("");

    companion object {
        /** The country of a locale such as "ru_KZ", or the code itself. */
        fun of(locale: String): SelectedCountry {
            val code = locale.substringAfter('_').uppercase()
            return entries.firstOrNull { it.code == code && it != OTHER } ?: OTHER
        }
    }
}
