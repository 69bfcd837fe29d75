/*
 * Keeps resume state for FileWriteScope.writeData, with two saved objects. Each resume stores the
 * value, sets the label's high bit and re-enters writeData with a null argument.
 */
package unnamed

class WriteDataContinuation(
    private val scope: FileWriteScope<Any?>,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label = 0
    var stateObject0: Any? = null
    var stateObject1: Any? = null
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return scope.writeData(null, this)
    }
}
