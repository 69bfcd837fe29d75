/*
 * Resumption frame for isolatedRunner.run. When resumed, it keeps the delivered result, marks
 * itself as resuming by setting label's sign bit, and calls run again with itself.
 */
package unnamed

@DebugMetadata(className = "androidx.paging.SingleRunner", sourceFile = "SingleRunner.kt", lineNumbers = [43], methodName = "runInIsolation", version = 1)
class RunInIsolationContinuation(private val isolatedRunner: IsolatedRunner, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return isolatedRunner.run(null, this)
    }
}
