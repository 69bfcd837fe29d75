package unnamed

class LoadCitiesContinuation(private val outer: CheckOutRepositoryImpl, s: ContinuationImpl) :
    ContinuationImpl(s) {
    var result: Any? = null
    var label: Int = 0
    var spilledRef0: Any? = null
    var spilledRef1: Any? = null

    override fun invokeSuspend(o: kotlin.Result<Any?>): Any? {
        this.result = o.value
        // Setting the sign bit marks this call as a resumption of loadCities.
        this.label = this.label or Integer.MIN_VALUE
        val value = outer.loadCities(null, this)
        // The suspension marker is passed straight up; any other result is wrapped in a
        // kotlin.Result.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value
        }
        return kotlin.Result<Any?>(value)
    }
}
