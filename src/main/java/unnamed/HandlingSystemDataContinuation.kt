/*
 * Continuation that, on resume, stores the resumed value, sets label's top bit and calls
 * systemRepository.handlingSystemData again, passing itself as the continuation.
 */
package unnamed

internal class HandlingSystemDataContinuation(
    private val systemRepository: SystemRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedState: Any? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return systemRepository.handlingSystemData(null, this)
    }
}
