/*
 * Shows a scroll event's state on the listing screen: the shimmer is visible and animated only
 * while loading, and an error with a non-empty message shows a short toast.
 */
package unnamed

import android.view.View
import android.widget.Toast

class ListingLoadingStateCollector(private val listingFragment: ListingFragment) {
    fun handle(loadStates: ScrollEvent) {
        val state = loadStates.state
        var binding = listingFragment.binding
        // Both visibility and animation are set on every event, so any non-Loading state hides and
        // stops the shimmer.
        binding.shimmerLayout.visibility = if (state is ScrollState.Loading) View.VISIBLE else View.GONE
        if (state is ScrollState.Loading) binding.shimmerLayout.startShimmer() else binding.shimmerLayout.stopShimmer()
        if (state is ScrollState.Error) { // show the load error's message
            var error = (state as ScrollState.Error).error
            val message = error.message
            if (message != null && message.isNotEmpty()) {
                Toast.makeText(listingFragment.requireContext(), error.message, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
