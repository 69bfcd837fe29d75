/*
 * A function reference whose kind picks one of two actions on its bound receiver. Kind 0 passes a
 * nullable throwable to an ErrorHandler. Any other kind rebuilds a GenderFragment's tab layout
 * from a list of entities.
 */
package unnamed

class ReceiverCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val throwable = value as Throwable?
                (this.receiver as ErrorHandler).onError(throwable)
            }
            else -> {
                val entities = value as List<DetailEntity>
                val fragment = this.receiver as GenderFragment
                val tabLayout = fragment.binding.tabs
                tabLayout.m()
                // One new tab is created and added per entity, in list order.
                for (generalEntity in entities) {
                    val newTab = tabLayout.k()
                    newTab.b(generalEntity.value)
                    newTab.a = generalEntity.getLabel()
                    tabLayout.b(newTab)
                    // The view model state is read again for each entity. A non-empty search query
                    // overrides it as the label to match, and a null state skips matching for that
                    // tab.
                    var selected = fragment.viewModel.state.value
                    if (selected != null) {
                        val label = generalEntity.getLabel()
                        val searchQuery = fragment.getSearchQuery()
                        if (searchQuery.length != 0) {
                            selected = searchQuery
                        }
                        // A tab whose label equals the chosen value is passed to n with true. For
                        // example, state "men" with an empty query matches the tab labelled "men".
                        if (label == selected) {
                            tabLayout.n(newTab, true)
                        }
                    }
                }
            }
        }
    }
}
