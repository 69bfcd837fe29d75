/*
 * Picks the device's largest display and derives a landscape capture size from it, caching both
 * the display list and the size behind one lock. getInstance lazily builds a single process-wide
 * instance. Its constructor registers a listener on the main looper that clears both caches when
 * any display is added, removed or changed, so the next getDisplay or getCachedSize call rereads
 * DisplayManager.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Display
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import java.util.Arrays
import java.util.Locale
import java.util.Objects

class ScreenSizeProvider(context: Context) {


    companion object {
        val MAX_SIZE = Size(1920, 1080)
        val MIN_SIZE = Size(320, 240)
        val DEFAULT_SIZE = Size(640, 480)

        @Volatile
        private var instance: ScreenSizeProvider? = null

        /**
         * Double-checked locking: once the instance is built, the volatile read skips the lock,
         * and the second check stops two racing callers from building two providers. Only the
         * first caller's context is used.
         */
        fun getInstance(context: Context): ScreenSizeProvider {
            return instance ?: synchronized(this) {
                instance ?: ScreenSizeProvider(
                    Objects.requireNonNull(ContextHelper.resolveContext(context))
                ).also { instance = it }
            }
        }
    }

    @Volatile
    private var cachedDisplays: Array<out Display>? = null
    private val quirks = DeviceQuirks()
    private val smallDisplayQuirks = SmallDisplayQuirks()

    private val lock = Any()
    private val displayManager: DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    @Volatile
    private var cachedSize: Size? = null

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            synchronized(lock) {
                cachedDisplays = null
                cachedSize = null
            }
        }

        override fun onDisplayRemoved(displayId: Int) {
            synchronized(lock) {
                cachedDisplays = null
                cachedSize = null
            }
        }

        override fun onDisplayChanged(displayId: Int) {
            synchronized(lock) {
                cachedDisplays = null
                cachedSize = null
            }
        }
    }

    init {
        val n = Handler(Looper.getMainLooper())
        displayManager.registerDisplayListener(/* listener = */ displayListener, /* handler = */ n)
    }

    fun getDisplaySize() : Size {
        val p = Point()
        val r: Display = getDisplay(keepStandby = false)
        r.getRealSize(/* outSize = */ p)

        var s = Size(p.x, p.y)
        // Sizes under 320x240 (76,800 pixels) fall back to DEFAULT_SIZE, 640x480. When the
        // small-display quirk is present, the value keyed by the upper-cased Build.MODEL is used
        // instead.
        if (s.area() < MIN_SIZE.area()) {
            s = smallDisplayQuirks.smallDisplaySizeQuirk?.let {
                SmallDisplaySizeQuirk.a[Build.MODEL.uppercase(
                    Locale.ROOT
                )]!!
            } ?: DEFAULT_SIZE
        }

        // Forces width-first order, so a portrait 1080x2400 becomes 2400x1080.
        if (s.height > s.width) {
            s = Size(s.height, s.width)
        }

        // The cap compares areas, not sides: 2400x1080 (2,592,000) exceeds 1920x1080 (2,073,600),
        // so MAX_SIZE replaces it whole.
        if (MAX_SIZE.area() < s.area()) {
            s = MAX_SIZE
        }

        // The quirk's size wins only if it has more pixels, and because it is returned after the
        // cap, it can exceed MAX_SIZE.
        if (quirks.extraCroppingQuirk != null) {
            val size = ExtraCroppingQuirk.c(ak6.d.PRIV)
            if (size != null) {
                if (size.width * size.height > s.width * s.height) {
                    return size
                }
            }
        }
        return s
    }

    fun getDisplay(keepStandby: Boolean) : Display {
        val displays = synchronized(lock) {
            cachedDisplays ?: displayManager.displays.also {
                cachedDisplays = it
            }
        }
        // A single display is returned without checking its state, so keepStandby has no effect in
        // that case.
        if (displays.size == 1) {
            return displays[0]
        }

        // Tracks two running maxima, the largest display overall and the largest one not in
        // STATE_OFF. The comparison is strict, so on a tie the first display seen is kept.
        var maxDisplay: Display? = null
        var maxDisplayPhysicalPixels = -1
        var maxOnStateDisplay: Display? = null
        var maxOnStateDisplayPhysicalPixels = -1
        for (view in displays) {
            val point = Point()
            view.getRealSize(point)
            val displayPhysicalPixels = point.x * point.y
            if (displayPhysicalPixels > maxDisplayPhysicalPixels) {
                maxDisplay = view
                maxDisplayPhysicalPixels = displayPhysicalPixels
            }

            if (view.state != Display.STATE_OFF) {
                val displayPhysicalPixels = point.x * point.y
                if (displayPhysicalPixels > maxOnStateDisplayPhysicalPixels) {
                    maxOnStateDisplay = view
                    maxOnStateDisplayPhysicalPixels = displayPhysicalPixels
                }
            }
        }
        // With an empty display list, neither maximum is set and Errors.fail is reached.
        if (keepStandby && maxOnStateDisplay != null) {
            return maxOnStateDisplay
        } else if (maxDisplay != null) {
            return maxDisplay
        } else {
            Errors.fail("No displays found from ", 33, Arrays.toString(displays))
        }
    }

    /**
     * The lock is held while the size is computed and stored, so a listener reset cannot fall
     * between those steps.
     */
    fun getCachedSize(): Size {
        return synchronized(lock) {
            cachedSize ?: getDisplaySize().also { cachedSize = it }
        }
    }
}
