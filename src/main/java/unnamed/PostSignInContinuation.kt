/*
 * Continuation state for AuthInteractor.postSignIn. On resume it stores the result, sets the high
 * bit of label, and re-enters postSignIn with null arguments and itself.
 */
package unnamed

class PostSignInContinuation(private val outer: AuthInteractor, s: ContinuationImpl) :
    ContinuationImpl(s) {
    var result: Any? = null
    var label: Int = 0
    var spilledRef0: Any? = null
    var spilledRef1: Any? = null
    var spilledRef2: Any? = null
    var spilledRef3: Any? = null
    var spilledInt: Int = 0

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun invokeSuspend(o: kotlin.Result<Any?>): Any? {
        this.result = o.value
        this.label = this.label or Integer.MIN_VALUE
        return outer.postSignIn(null, null, this)
    }
}
