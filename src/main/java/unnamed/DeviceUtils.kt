/*
 * Detects a Spreadtrum device from Build fields. It checks for a Spreadtrum SoC maker on Android
 * 12 or later, "ums" in the hardware name, or an Itel device whose hardware contains "sp".
 */
package unnamed

import android.os.Build
import java.util.Locale

object DeviceUtils {
    fun isSpreadtrumChip(): Boolean {
        // && binds tighter than ||, so the Itel match counts only together with "sp".
        return (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && "Spreadtrum".equals(
                    Build.SOC_MANUFACTURER,
                    ignoreCase = true
                )
                        || Build.HARDWARE.lowercase(Locale.ROOT).contains("ums")
                        || matchesManufacturerOrBrand("Itel")
                        && Build.HARDWARE.lowercase(Locale.ROOT).contains("sp")
                )
    }

    /**
     * A null name matches neither field.
     */
    fun matchesManufacturerOrBrand(name: String?): Boolean {
        return (
                Build.MANUFACTURER.equals(
                    name,
                    ignoreCase = true
                ) || Build.BRAND.equals(name, ignoreCase = true)
                )
    }
}
