/*
 * Posts frame callbacks to the front of the main looper's queue, each wrapped in a run-once task.
 * Posting again first runs the previous task directly, so its callback is delivered before being
 * replaced. The done flag then turns the handler's later run into a no-op.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class FrameScheduler(source: FrameSource) {
    private val delegate = FrameDelegate(source)
    private val handler = Handler(Looper.getMainLooper())
    private var pending: RunOnceTask? = null

    fun post(callback: FrameLifecycle.FrameCallback) {
        pending?.run()
        val task = RunOnceTask(delegate, callback)
        pending = task
        handler.postAtFrontOfQueue(task)
    }

    // Delivers the callback at most once, whether run early or from the handler
    class RunOnceTask(
        private val target: FrameDelegate,
        private val callback: FrameLifecycle.FrameCallback
    ) : Runnable {
        private var done = false
        override fun run() = done
            .takeIf { it.not() }
            ?.let { target.deliver(callback).also { done = true } }
            ?: Unit
    }
}
