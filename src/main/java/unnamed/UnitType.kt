/*
 * Maps each unit kind to three string resources: a unit label, an availability text and an alert
 * text. The companion parses a stored name back into a kind and falls back to STRING.
 */
package unnamed

import androidx.annotation.StringRes
import ua.callelix.intertop.R

enum class UnitType(
    @StringRes private val string: Int,
    @StringRes private val available: Int,
    @StringRes private val alert: Int
) {
    STRING(R.string.unit_string, R.string.available_string, R.string.alert_string),
    /**
     * INT reuses STRING's resources, so both display the same texts.
     */
    INT(R.string.unit_string, R.string.available_string, R.string.alert_string),
    WEIGHT(R.string.unit_weight, R.string.available_weight, R.string.alert_weight),
    VOLUME(R.string.unit_volume, R.string.available_volume, R.string.alert_volume);

    fun getStringRes(): Int {
        return string
    }

    fun getAvailableRes(): Int {
        return available
    }

    fun getAlertRes(): Int {
        return alert
    }

    companion object UnitTypeParser {
        /**
         * Only exact, case-sensitive matches of "WEIGHT" and "VOLUME" are recognized. "INT",
         * lowercase "weight", null and any unknown name all give STRING.
         */
        fun fromName(name: String?): UnitType = when (name) {
            WEIGHT.name -> WEIGHT
            VOLUME.name -> VOLUME
            else -> STRING
        }
    }
}
