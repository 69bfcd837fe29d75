package unnamed

@td1(c = "androidx.paging.AsyncPagingDataDiffer\$presenter\$1", f = "AsyncPagingDataDiffer.kt", l = [183], m = "presentPagingDataEvent", v = 1)
class PagingDataEventContinuation(@JvmField val presenter: lk, completion: s31) : s31(completion) {
    @JvmField
    var firstSpill: Any? = null

    @JvmField
    var secondSpill: Any? = null

    @JvmField
    var thirdSpill: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The top bit marks a resume for presenter.c, and the lower bits keep the state.
        label = label or Int.MIN_VALUE
        return presenter.c(null, this)
    }
}
