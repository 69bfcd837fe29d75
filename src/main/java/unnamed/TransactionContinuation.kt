/*
 * Resumes the suspended transaction call: invokeSuspend stores the result, sets the label's sign
 * bit, then re-enters outer.transaction with itself.
 */
package unnamed

/** Continuation of [PooledConnectionImpl.transaction]. */
class TransactionContinuation<R>(
  private val outer: PooledConnectionImpl,
  uCont: ContinuationImpl?
) : ContinuationImpl(uCont) {
  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
    this.result = result.value
    this.label = label or Int.Companion.MIN_VALUE
    return outer.transaction<R?>(null, null, this)
  }

}
