package unnamed

@DebugMetadata(c = "androidx.paging.SingleRunner", f = "SingleRunner.kt", l = [43], m = "runInIsolation", v = 1)
class RunInIsolationContinuation(private val isolatedRunner: IsolatedRunner, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the sign bit so runInIsolation knows it is resuming and reuses this frame.
        label = label or Integer.MIN_VALUE
        return isolatedRunner.run(null, this)
    }
}
