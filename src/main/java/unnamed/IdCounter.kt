/*
 * Holds an AtomicInteger starting at zero, which can be updated atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class IdCounter {
    val counter = AtomicInteger(0)
}
