/*
 * Calls viewModel.i.b.x(), then collects a conflated flow from viewModel.h().e(), so a slow
 * collector sees only the latest emission, and calls f(true) unless h.a() returns a v72.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

suspend fun IncrementCollectorContinuation2(viewModel: DataStoreImpl<Any>) {
    viewModel.i.b.x()

    viewModel.h()
        .e()
        .conflate()
        .collect(IncrementCollector(viewModel))
}

class IncrementCollector<T>(
    private val viewModel: DataStoreImpl<T>
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (viewModel.h.a() !is v72) {
            viewModel.f(true)
        }
    }
}
