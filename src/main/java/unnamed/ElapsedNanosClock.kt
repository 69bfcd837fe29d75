/*
 * TimeSource reading nanoseconds since boot, including time spent in deep sleep.
 */
package unnamed

import android.os.SystemClock

class ElapsedNanosClock : TimeSource {
  override fun nanoTime(): Long {
    return SystemClock.elapsedRealtimeNanos()
  }
}
