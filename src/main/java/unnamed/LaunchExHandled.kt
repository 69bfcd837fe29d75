package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] so that a failure is logged instead of crashing the app. */
fun CoroutineScope.launchExHandled(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineExceptionHandler { _, e -> Log2.log("coroutine failed: $e") }, block = block)
