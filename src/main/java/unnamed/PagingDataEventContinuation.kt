/*
 * Continuation state for presenter.c: three spill slots, a label and a result. On resume it stores
 * the result's value, sets the top bit of label and calls presenter.c(null, this) again.
 */
package unnamed

@DebugMetadata(className = "androidx.paging.AsyncPagingDataDiffer\$presenter\$1", sourceFile = "AsyncPagingDataDiffer.kt", lineNumbers = [183], methodName = "presentPagingDataEvent", version = 1)
class PagingDataEventContinuation(@JvmField val presenter: lk, completion: s31) : s31(completion) {
    @JvmField
    var firstSpill: Any? = null

    @JvmField
    var secondSpill: Any? = null

    @JvmField
    var thirdSpill: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        // Example: label 1 becomes Int.MIN_VALUE or 1, which is -2147483647, and the lower bits
        // keep the old value.
        label = label or Int.MIN_VALUE
        return presenter.c(null, this)
    }
}
