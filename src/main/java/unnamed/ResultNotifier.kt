/*
 * Runnable that passes the ScrollEvent stored in result to each listener of the source. A null
 * result makes run do nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ResultNotifier(val expectation: ScrollEventSource<Any>) : Runnable {
    val result = AtomicReference<ScrollEvent?>(null)

    override fun run() {
        val event = result.get()
        if (event != null) {
            for (callback in expectation.listeners)
                callback.invoke(event)
        }
    }
}
