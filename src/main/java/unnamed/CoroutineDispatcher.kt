/*
 * Base class for coroutine dispatchers. It sits in a coroutine context under the
 * ContinuationInterceptor key and wraps each continuation in an InterceptedContinuation bound to
 * itself. Subclasses supply dispatch to run blocks. Polymorphic key lookups let the companion Key
 * find a dispatcher wherever a ContinuationInterceptor is stored.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        Dispatching.dispatchSafely(this, context, block)
    }

    /**
     * Returns false only for UnconfinedDispatcher instances; every other dispatcher reports that a
     * dispatch is needed.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    open fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        ParallelismChecks.checkParallelism(parallelism)
        // The parallelism value goes through checkParallelism before the
        // LimitedParallelismDispatcher wrapper around this dispatcher is built.
        return LimitedParallelismDispatcher(this, parallelism)
    }

    // Also matches keys whose top key is ContinuationInterceptor
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    final override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>): kotlin.coroutines.Continuation<T> =
        InterceptedContinuation(this, continuation)

    final override fun releaseInterceptedContinuation(continuation: kotlin.coroutines.Continuation<*>) {
        val dispatched = continuation as InterceptedContinuation<*>
        // Wait until the continuation is no longer claimed
        while (InterceptedContinuation.stateUpdater.get(dispatched) === Dispatching.CLAIMED_STATE) {
        }
        // The state is read again once the claim has ended, and detach runs only when that state
        // is a Handle.
        val state = InterceptedContinuation.stateUpdater.get(dispatched)
        (state as? Handle)?.detach()
    }

    override fun toString(): String = "${this::class.java.simpleName}@${FragmentScopes.hexAddress(this)}"

    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher }
    )
}
