/*
 * Thread factory that names each thread with one of two prefixes, chosen by useWmPrefix, followed
 * by a counter kept per factory.
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkThreadFactory(val useWmPrefix: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val s = if (useWmPrefix) "WM.task-" else "androidx.work-"
        // The counter is incremented before use, so names start at 1, such as "WM.task-1" and then
        // "WM.task-2". AtomicInteger keeps the numbers distinct across threads.
        return Thread(runnable, StringBuilder(s).append(threadCount.incrementAndGet()).toString())
    }
    val threadCount = AtomicInteger(0)
}
