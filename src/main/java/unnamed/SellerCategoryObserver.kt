package unnamed

/**
 * The seller category screen's observers: [kind] 0 gets the seller's categories (the tabs), 6 the
 * subcategories of the chosen tab, 12 the loading state.
 */
class SellerCategoryObserver(val target: Any, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val fragment = target as SellerCategoryFragment
            @Suppress("UNCHECKED_CAST")
            val categories = value as List<Category>?
            if (categories != null) {
                val tabs = fragment.binding.categoryTabs
                // Rebuilt from scratch, so a repeated answer does not add a second set of tabs.
                tabs.clearOnTabSelectedListeners()
                tabs.removeAllTabs()
                for (category in categories) {
                    tabs.addTab(tabs.newTab().setText(category.title.orEmpty()).setTag(category.id), false)
                }
                tabs.addOnTabSelectedListener(SellerCategoryClick(fragment))
                // The first tab opens at once; its subcategories show the placeholder until they
                // arrive.
                val first = tabs.getTabAt(0)
                if (first != null) {
                    fragment.binding.list.showShimmerAdapter()
                    first.select()
                }
            }
            Unit
        }
        6 -> {
            val fragment = target as SellerCategoryFragment
            val suggestions = value as List<*>?
            if (suggestions != null) {
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.items = suggestions as List<Category>
                fragment.adapter.notifyDataSetChanged()
            }
            fragment.binding.list.hideShimmerAdapter()
            Unit
        }
        else -> {
            val fragment = target as SellerCategoryFragment
            val loading = value as Boolean
            fragment.binding.progressView.visibility = if (loading) 0 else 8
            Unit
        }
    }
}
