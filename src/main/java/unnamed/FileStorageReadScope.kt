/*
 * Holds the paused state of FileStorageConnection.readScope: the L$ and Z$ fields and label record
 * its progress. invokeSuspend stores the result, sets label's sign bit and calls readScope again
 * with this, so that reading continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation

class FileStorageReadScope<R>(
    private val outer: FileStorageConnection<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `Z$0`: Boolean = false
    @JvmField var label = 0
    var result: kotlin.Result<Any?> = kotlin.Result.success(null)

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        val res = outer.readScope(null, this)
        return res
    }
}
