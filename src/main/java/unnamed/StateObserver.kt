/*
 * Routes values from several observed sources to a GenderFragment, choosing the reaction by the
 * kind fixed at construction. Kinds 0 and 2 put a new list into the hint or brand adapter and
 * refresh it. Kind 1 shows or hides the overlay based on focus. Kind 3 turns a scroll state into
 * loading and refreshing flags and may start a suggestion load. Any other kind applies a chosen
 * hint as the search query.
 */
package unnamed

import android.view.View
import kotlin.jvm.functions.Function1

class StateObserver(
    val viewModel: GenderFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null list leaves the hint adapter unchanged.
                val list = arg as List<*>?
                if (list != null) {
                    val adapterHint = viewModel.adapterHint
                    adapterHint.items = list
                    adapterHint.notifyDataSetChanged()
                }
            }
            1 -> {
                val isFocused = arg as Boolean
                // The overlay is shown only when the value is true and either the search input has
                // focus or the content view is visible; otherwise it is GONE.
                val shouldShow = isFocused && (viewModel.requireBinding().searchInput.hasFocus()
                        || viewModel.requireBinding().contentView.getVisibility() == View.VISIBLE)
                viewModel.requireBinding().overlayView.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
            }
            2 -> {
                val list2 = arg as List<*>
                val adapterBrands = viewModel.adapterBrands
                adapterBrands.items = list2
                adapterBrands.notifyDataSetChanged()
            }
            3 -> {
                val scrollEvent = arg as ScrollEvent
                val vm = viewModel.searchViewModel()
                val listState = viewModel.adapterProduct
                val itemCount = listState.getItemCount()
                val currentState = scrollEvent.state
                val isLoaded = currentState is ScrollState.Loaded

                // Example: Loaded with 5 items gives withContent true and empty false. Loaded with
                // 0 items gives the reverse. Any other state gives both false.
                val isLoadingWithContent = isLoaded && (itemCount > 0)
                val isLoadingEmpty = isLoaded && itemCount == 0

                vm.isLoading.setValue(isLoadingEmpty)
                // Loading maps to true, Loaded maps to false, and any other state sets null.
                val isRefreshing = if (currentState is ScrollState.Loading) true else if (isLoaded) false else null
                vm.isRefreshing.setValue(isRefreshing)

                // lastQuery is cleared after the launch, so each stored query starts at most one
                // suggestion load.
                if (isLoadingWithContent) {
                    val query = vm.lastQuery
                    if (query != null) {
                        UiExtensions.launch(
                            ViewModelScopes.scopeOf(vm),
                            LoadSuggestionsTask(null, vm, query)
                        )
                        vm.lastQuery = null
                    }
                }
            }
            else -> {
                val selectedQuery = arg as String
                viewModel.searchViewModel().updateQuery(SearchSuggestion.Hint(selectedQuery))
                // hintSelected is set before the input text changes, so it is already true when
                // the new text arrives. Focus is then dropped and the keyboard hidden.
                viewModel.hintSelected = true
                viewModel.requireBinding().searchInput.setText(selectedQuery)
                val searchInput = viewModel.requireBinding().searchInput
                searchInput.clearFocus()
                UiExtensions.hideKeyboard(searchInput)
            }
        }
    }
}
