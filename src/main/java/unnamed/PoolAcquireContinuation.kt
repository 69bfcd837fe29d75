/*
 * Extends the library-internal ContinuationImpl, hence the suppressed visibility checks, to resume
 * the pool's acquire: each resume stores the result, sets label's sign bit and calls acquire with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PoolAcquireContinuation(
    private val owner: ConnectionPool,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: kotlin.Result<Any?> = kotlin.Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.acquire(this)
    }
}
