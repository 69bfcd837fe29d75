/*
 * Maps each upstream value, taken as a LoaderConfig, into a ViewModelHolder bound to the scope,
 * and emits it to the downstream collector. invoke builds a fresh instance per value that holds
 * the collector and the value, then runs it from state 0. State 1 only checks the resumed result
 * after a suspended emit.
 */
package unnamed

import kotlin.Unit

class SimpleMapLatestCollector(
    private val scope: WorkScope,
    completion: Continuation<*>?,
) : SuspendLambda(3, completion), OnCancellation {

    override fun invoke(
        p: Any?,
        p2: Any?,
        p3: Any?
    ): Any? = SimpleMapLatestCollector(scope, p3 as Continuation<*>?).apply {
        this.collector = p as ValueCollector?
        this.upstreamValue = p2
    }.invokeSuspend(kotlin.Result.success(Unit))

    var label: Int = 0
    private var collector: Any? = null
    var upstreamValue: Any? = null
    var tracker: StateTracker? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED

        return when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val collectorTyped = this.collector as ValueCollector
                // These casts throw if the collector is not a ValueCollector or the value is not a
                // LoaderConfig.
                val upstreamValueTyped = this.upstreamValue as LoaderConfig
                val mapResult = ViewModelHolder(this@SimpleMapLatestCollector.scope, upstreamValueTyped)
                // The label moves to 1 before emit, so a resumption after suspension finishes in
                // state 1.
                this@SimpleMapLatestCollector.label = 1
                if (collectorTyped.emit(mapResult, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                Unit
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                Unit
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }
}
