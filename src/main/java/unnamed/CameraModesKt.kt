/*
 * Reads the camera's autofocus and auto-exposure mode lists into IntSet values, passing an array
 * holding only 0 as the default for the lookup; the exposure helpers both go through chooseAeMode.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.os.Build

fun getAfAvailableModes(characteristics: CameraCharacteristicsCompat): IntSet =
    IntSet(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,intArrayOf(0)))

/**
 * Returns the requested mode if listed, else 1 if listed, else 0; for example, with listed modes
 * {0, 1} and a request for 3, it returns 1.
 */
fun chooseAeMode(characteristics: CameraCharacteristicsCompat, mode: Int): Int =
    if (IntSet(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0))).contains(mode)) mode
    else if (IntSet(
            characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0))
        ).contains(1)
    ) 1
    else 0

/**
 * This is true only on API 28 or later and when the external-flash mode comes back unchanged,
 * meaning the device lists it.
 */
fun supportsAeMode5(characteristics: CameraCharacteristicsCompat): Boolean =
    Build.VERSION.SDK_INT >= 28 && chooseAeMode(
        characteristics,
        CameraCharacteristics.CONTROL_AE_MODE_ON_EXTERNAL_FLASH
    ) == CameraCharacteristics.CONTROL_AE_MODE_ON_EXTERNAL_FLASH
