/*
 * Keeps resume state for ProductRepository.removeProductFromWishlist, with slots for three saved
 * objects and one int. Each resume stores the value, sets the label's high bit and re-enters the
 * method with a null argument.
 */
package unnamed

class RemoveProductFromWishlistContinuation(
    private val repository: ProductRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var savedObject0: Any? = null
    var savedObject1: Any? = null
    var savedObject2: Any? = null
    var savedInt: Int = 0
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return repository.removeProductFromWishlist(null, this)
    }
}
