/*
 * Captures the ExtraCroppingQuirk, if any, once at construction from the service locator's quirk
 * collection.
 */
package unnamed

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk

class ExtraCroppingQuirkHolder {
    @JvmField
    val extraCroppingQuirk: ExtraCroppingQuirk? = run {
        val all = ServiceLocator.all
        val quirks = ServiceLocator.getAll()
        quirks.get(ExtraCroppingQuirk::class.java)
    }
}
