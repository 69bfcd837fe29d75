/*
 * Keeps resume state for InterestsRepository.deleteOtherGenderCategories. On each resume it stores
 * the value, sets the label's high bit and re-enters that method with itself.
 */
package unnamed

class DeleteOtherGenderCategoriesContinuation(
    private val repository: InterestsRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var stateObject: Any? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.deleteOtherGenderCategories(this)
    }
}
