/*
 * Suspending call that forwards to the repository's order-status load and returns its result.
 */
package unnamed

class LoadOrderStatusesContinuation(
    private val repository: OrdersRepository
) {
    suspend operator fun invoke() = repository.loadOrderStatuses()
}
