package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes adapter load states and updates error/empty-state visibility.
 */
suspend fun OrdersFragment.collectOrdersLoadState() {
    // Collection restarts on each STARTED and is cancelled below it. collectLatest drops an
    // unfinished render when a newer state arrives.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ordersRecycleAdapter.loadStateFlow.collectLatest { event -> renderLoadState(event) }
    }
}
