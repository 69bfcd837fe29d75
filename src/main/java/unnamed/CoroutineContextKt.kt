/*
 * Merges coroutine contexts and finds probe completions. A host's context is merged with an extra
 * context, and a default dispatcher is added when the result has no interceptor. A separate helper
 * walks continuation caller frames to find a completion to notify.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineHost.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = mergeContexts(coroutineContext, context, checkRedundancy = true)
    val dispatcher = DispatcherDefaults.DEFAULT
    // The identity check avoids adding the dispatcher to itself. A merged context that has no
    // interceptor gets the default dispatcher appended.
    return if (combined !== dispatcher && combined[ContinuationInterceptor] == null)
        combined + dispatcher else combined
}

fun mergeContexts(a: CoroutineContext, b: CoroutineContext, checkRedundancy: Boolean): CoroutineContext {
    val hasCtx = a.fold(false, ElementFlagFold(1))
    val hasCtx1 = b.fold(false, ElementFlagFold(1))
    // Fast path: when neither side yields true from the flag fold, a plain plus is enough.
    if (!hasCtx && !hasCtx1) return a + b

    val rightHolder = ContextHolder<CoroutineContext>()
    rightHolder.element = b
    // CopyingFold may take entries out of the holder while folding the left side, so the holder
    // must be read only after this fold.
    val leftResult = a.fold<CoroutineContext>(EmptyCoroutineContext, CopyingFold(rightHolder, checkRedundancy))
    if (hasCtx1) {
        rightHolder.element = rightHolder.element.fold<CoroutineContext>(EmptyCoroutineContext, LeftoverFold(1))
    }
    return leftResult + rightHolder.element
}

/**
 * Returns null unless this is a Continuation and the context carries a ProbeKey element.
 */
fun Resumable<*>.updateUndispatchedCompletion(
    context: CoroutineContext,
    result: Any?,
): ProbeCoroutineCompletion<*>? {
    if (this !is Continuation<*>) return null
    if (context[ProbeKey.key] == null) return null
    var completion: ProbeCoroutineCompletion<*>? = null
    var asContinuation: Continuation<*>? = this
    while (asContinuation != null) {
        // The walk stops with a null completion at a CancellableResumeContinuation. Otherwise it
        // climbs caller frames to the first ProbeCoroutineCompletion, or to the end of the chain.
        if (asContinuation is CancellableResumeContinuation) break
        asContinuation = asContinuation.getCallerFrame()
        if (asContinuation is ProbeCoroutineCompletion<*>) {
            completion = asContinuation
            break
        }
    }
    completion?.probeResumed(context, result)
    return completion
}
