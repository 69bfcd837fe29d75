/*
 * Counts video usage from zero; reset sets the count back to zero and logs this under the CXCP tag
 * when that tag is loggable, and onSelect replaces the stored listener.
 */
package unnamed

import android.util.Log

class VideoUsageTracker : ResettableCallback {

    private val usage = UsageCounter.create(0)
    private var listener: SelectableItem2? = null

    override fun onSelect(listener: SelectableItem2?) {
        this.listener = listener
    }

    override fun reset() {
        usage.setCount(0)
        if (DebugLog.isLoggable("CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0")
        }
    }
}
