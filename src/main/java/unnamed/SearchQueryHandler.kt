/*
 * Handles a string for a FavoriteCategoriesFragment in one of two modes. Mode 0 shows the text as
 * the query label. Any other mode reads the text as a slash-separated path that picks a tab or
 * falls back to the view model.
 */
package unnamed

import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchQueryHandler(
    private val fragment: FavoriteCategoriesFragment,
    private val mode: Int // 0 updates the query text, any other value handles a path such as "wishlist/..." or "brands"
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        val query = param as String?
        when (mode) {
            0 -> {
                with(fragment) {
                    // An empty query shows a fixed string resource instead; a null query throws
                    // here.
                    binding.queryText.text = query!!.takeIf { it.isNotEmpty() }
                        ?: requireContext().getString(2131951867)
                    // Expands only while hidden, so repeated updates don't re-run the expansion.
                    if (binding.queryText.isGone) {
                        binding.queryText.expandWithDefaults(500L, 2)
                    }
                }
            }
            else -> {
                // A null value does nothing in this mode.
                query?.let { query ->
                    val args = query.split("/")
                    if (args.isNotEmpty()) {
                        // The first segment picks the target: "wishlist/x" clicks tab 0 with the
                        // available filter, and only a second segment equal to UNAVAILABLE's key
                        // selects unavailable; "brands" clicks tab 1.
                        when (args[0]) {
                            "wishlist" -> {
                                fragment.availability = if (args.size > 1 && args[1] == AvailabilityFilter.UNAVAILABLE.key) {
                                    AvailabilityFilter.UNAVAILABLE.key
                                } else {
                                    AvailabilityFilter.AVAILABLE.key
                                }
                                // callOnClick runs the tab's own click handling, and a missing
                                // child is simply skipped.
                                fragment.binding.tabsContainer.getChildAt(0)?.callOnClick()
                            }
                            "brands" -> fragment.binding.tabsContainer.getChildAt(1)?.callOnClick()
                            else -> {
                                val viewModel = fragment.viewModel
                                // Any other first segment, including the empty one that an empty
                                // string splits into, launches DeepLinkFallbackBlock in the view
                                // model's scope.
                                viewModel.viewModelScope.launch(block = DeepLinkFallbackBlock(viewModel, null))
                            }
                        }
                    }
                }
            }
        }
    }
}
