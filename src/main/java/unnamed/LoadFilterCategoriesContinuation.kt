/*
 * Keeps resume state for ShoppingRepository.loadFilterCategories, with four saved objects. On each
 * resume it records the value, sets the label's high bit and calls the method again with itself,
 * passing nulls for the other arguments.
 */
package unnamed

class LoadFilterCategoriesContinuation(
    private val repository: ShoppingRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var stateObject0: Any? = null
    var stateObject1: Any? = null
    var stateObject2: Any? = null
    var stateObject3: Any? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE

        val value = repository.loadFilterCategories(null, null, null, this)
        // A direct result is wrapped in a kotlin.Result; the suspended marker passes through unwrapped.
        return if (value === CoroutineSingletons.COROUTINE_SUSPENDED) value else kotlin.Result<Any?>(value)
    }
}
