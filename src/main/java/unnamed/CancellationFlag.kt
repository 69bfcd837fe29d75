/*
 * Holds a cancellation flag in an AtomicBoolean for atomic cross-thread reads and writes.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class CancellationFlag(cancelled: Boolean) {

    val cancelled = AtomicBoolean(cancelled)

}
