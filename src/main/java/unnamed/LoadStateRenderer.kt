package unnamed

import ua.callelix.intertop.R

import android.view.View
import androidx.paging.LoadState

/**
 * Maps a [androidx.paging.LoadState] snapshot to error/empty-state view visibility.
 */
fun OrdersFragment.renderLoadState(event: Event) {
    val loadState = event.states
    // The error flag comes from the event, not from errorState, so the message may fall back even
    // when no Error part exists.
    val isError = event.hasError
    // Collect all error states (refresh, append, prepend)
    val errorState = listOf(
        loadState.refresh,
        loadState.append,
        loadState.prepend
    ).mapNotNull { part ->
        if (part is LoadState.Error) {
           part
        } else {
            null
        }
    }.firstOrNull()

    // Determine error message
    val errorMessage = if (isError) {
        // Refresh errors win over append, then prepend. Only an ErrorResponse supplies a server
        // message.
        val throwable = errorState?.error as? ErrorResponse
        // An empty server message also falls back to the generic string.
        throwable?.errorInfo?.message.orEmpty().ifEmpty {
            requireContext().getString(R.string.something_went_wrong_distribute_later)
        }
    } else null

    // Determine if the list is empty and not loading
    val isEmpty = loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached &&
            ordersRecycleAdapter.itemCount < 1

    // Update UI
    binding.errorText.apply {
        // Null when there is no error, which clears old text.
        text = errorMessage
        visibility = if (isError) View.VISIBLE else View.GONE
    }
    // Empty requires an idle refresh, a reached end and zero items, so loading or failed refreshes
    // never show the empty view.
    binding.ordersList.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    binding.progress.root.visibility = if (loadState.refresh is LoadState.Loading) View.VISIBLE else View.GONE
}
