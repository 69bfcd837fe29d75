/*
 * One callback type for the seller reviews screen, where mode picks the handling. Mode 0 selects a
 * category item, mode 1 shows an info text, and any other mode sets the title when the value is
 * not null. It always returns Unit.
 */
package unnamed

class UiCallback(
    val fragment: SellerReviewsFragment,
    val mode: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val item = p1 as CategoryItem
                val viewModel = fragment.viewModel
                val id = item.id
                val selectedId = viewModel.selectedCategoryId
                // A null id, or a tap on the item already selected, leaves the selection
                // unchanged; the item is still logged.
                if (id != null && selectedId.value != id) {
                    selectedId.value = id
                    val categoryItems = viewModel.categoryItems
                    // Mark only the item with the chosen id as selected
                    categoryItems.value = (categoryItems.value as List<CategoryItem>?)?.map {
                        CategoryItem.withSelected(it, it.id == id)
                    }
                }
                DebugLog.log(item.toString())
            }
            1 -> {
                val str = p1 as String?
                if (str != null) {
                    val fallback = fragment.requireContext().getString(2131951867)
                    // An empty string shows the fallback resource text instead. A null value hides
                    // the info text, since 8 is View.GONE and 0 is View.VISIBLE.
                    fragment.binding.infoText.text = if (str.length != 0) str else fallback
                }
                fragment.binding.infoText.visibility = if (str != null) 0 else 8
            }
            else -> {
                val str2 = p1 as String?
                if (str2 != null) {
                    fragment.binding.titleText.text = str2
                }
            }
        }
        return Unit
    }

}
