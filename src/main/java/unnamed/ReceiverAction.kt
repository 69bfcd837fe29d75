/*
 * A no-argument function reference whose kind picks the action: 0 clears loading, 1 reports false
 * to the callback, and any other value disposes the view.
 */
package unnamed

class ReceiverAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (receiver as LoadingHolder).loading.value = false
            1 -> (receiver as ResultHolder).callback.onResult(false)
            else -> (receiver as CatalogView).dispose()
        }
    }
}
