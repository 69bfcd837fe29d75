@file:JvmName("SettingsSource")

package unnamed

/** The numbers typed in a price field ("1500", "1500.50"), in order; null for no text. */
fun parseValues(text: String?): Array<Double>? =
    text?.let { Regex("[0-9]+(?:[.,][0-9]+)?").findAll(it).map { m -> m.value.replace(',', '.').toDouble() }.toList().toTypedArray() }
