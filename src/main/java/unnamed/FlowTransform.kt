/*
 * Picks one of three flow behaviours by id. Id 0 collects a SourceFlow through a
 * FilterIsInstanceCollector, id 1 emits the source itself as its single value, and any other id
 * collects the source flow through NotNullFilterFlow.
 */
package unnamed

class FlowTransform(
    val source: Any?,
    val id: Int,
) : Flow<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun collect(collector: FlowCollector<Any?>, completion: Continuation<Unit>): Any? {
        when (id) {
            0 -> {
                val result = (source as SourceFlow<Any?>).collect(FilterIsInstanceCollector(collector), completion)
                // A result that did not suspend is reported as Unit. The suspension marker is
                // passed up unchanged so the caller can suspend.
                return if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
            1 -> {
                val result = collector.emit(source, completion)
                return if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
            else -> {
                val result = (source as Flow<Any?>).collect(NotNullFilterFlow(collector), completion)
                return if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
        }
    }
}
