package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions

object SdkLevels {
    @JvmField
    val rExtensionVersion: Int =
        if (Build.VERSION.SDK_INT >= 30) Extensions.getExtensionVersion(Build.VERSION_CODES.R) else 0

    @JvmField
    val sExtensionVersion: Int =
        if (Build.VERSION.SDK_INT >= 30) Extensions.getExtensionVersion(Build.VERSION_CODES.S) else 0

    @JvmField
    val extension33Version: Int =
        if (Build.VERSION.SDK_INT >= 30) Extensions.getExtensionVersion(33) else 0

    @JvmField
    val adServicesVersion: Int =
        if (Build.VERSION.SDK_INT >= 30) Extensions.getExtensionVersion(1_000_000) else 0

    /**
     * Get whether the build codename [codenameOfInterest] is at least the given [codename].
     * Codenames are compared case-insensitively; "BAKLAVA" ranks above every other codename,
     * and other codenames are compared alphabetically.
     */
    @JvmStatic
    fun isAtLeastCodename(codename: String, codenameOfInterest: String): Boolean {
        if (codenameOfInterest == "REL") {
            // A release build is not new enough.
            return false
        }

        // BAKLAVA gets rank 0; every other codename gets null and is compared by name.
        val thisCodenameVal = if (codenameOfInterest.uppercase() == "BAKLAVA") 0 else null
        val codenameToCheckVal = if (codename.uppercase() == "BAKLAVA") 0 else null

        // Both are BAKLAVA, so they are equal and the result is true.
        if (thisCodenameVal != null && codenameToCheckVal != null) {
            if (thisCodenameVal < codenameToCheckVal) {
                return false
            }
        } else if (thisCodenameVal == null && codenameToCheckVal == null) {
            // Uppercased alphabetical order, e.g. "VANILLAICECREAM" is at least "UPSIDEDOWNCAKE".
            if (codenameOfInterest.uppercase().compareTo(codename.uppercase()) < 0) {
                return false
            }
        } else if (thisCodenameVal == null) {
            return false
        }

        return true
    }

    /** Check Android 15 (API 35) or higher, including VanillaIceCream preview builds on API 34. */
    @JvmStatic
    fun isAtLeastAndroid15(): Boolean {
        if (Build.VERSION.SDK_INT >= 35) return true
        // On API 34 only a preview build qualifies; a release reports "REL" and is rejected.
        return Build.VERSION.SDK_INT >= 34 &&
            isAtLeastCodename("VanillaIceCream", Build.VERSION.CODENAME)
    }

    // Reads SDK extension versions; only called on API 30 and above.
    object Extensions {
        /**
         * NewApi is suppressed because every caller checks SDK_INT >= 30 first.
         */
        @SuppressLint("NewApi")
        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
