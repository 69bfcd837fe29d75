package unnamed

interface SearchResultsView {
    fun showProgress()
    fun hideProgress()
    fun showRetry()
    fun showNoResults()
    fun showFilters()
    fun showFilterInfo(title: String?, subtitle: String?, visible: Boolean)
    fun setFiltersVisible(visible: Boolean)
    fun setFilterTabs(tabs: List<String>)
    fun selectTab(tab: String)
    fun showMessage(message: String)
    fun showOrderDetails(order: OrderPurchaseEntity?, cart: PreOrderEntity?, visible: Boolean, retryAfter: Int?)
    fun showSkeleton()
    fun hideSkeleton()
    fun openProduct(entity: ProductEntity, analytics: ProductPosition?)
    fun trackProductClick(entity: ProductEntity, rank: Int, module: ListPlaceAnalyticsData)
    /**
     * Joins the first color's label with the size name, e.g. "Red" and "M" give "Red - M"; either
     * alone is returned as is, and both empty give "".
     */
    fun buildTitle(entity: ProductEntity, position: ProductPosition?): String {
        val name = entity.colors?.firstOrNull()?.label.orEmpty()
        // A size name on the position wins, even an empty one; the entity's own size is used only
        // when the position has none.
        val uk = position?.size?.name ?: entity.position?.size?.name.orEmpty()
        return when {
            name.isNotEmpty() && uk.isEmpty() -> name
            name.isEmpty() && uk.isNotEmpty() -> uk
            name.isNotEmpty() && uk.isNotEmpty() -> "$name - $uk"
            else -> ""
        }
    }

    fun showSuggestion(query: String?)
    fun openUrl(link: String)
    fun onFilterApply(key: String, value: String)
    fun clearFilters()
    fun restoreState()
    fun onClearHistory()
    fun addToWishlist(entity: ProductEntity)
    fun onCompareClick(entity: ProductEntity)
    fun showEmptyState()
    fun scrollToTop()
    fun setHint(hint: String)
    fun setHeading(heading: String, visible: Boolean)
    fun setTitle(value: String)
    fun setSubtitle(value: String)
    fun setSearchText(value: String?, submit: Boolean)
    fun clearSelection()
    fun onSearchClick()
    fun sendEvent(eventName: String, params: EventParams?)
    fun reload()
    fun copyText(value: String)
    /**
     * Seller codes starting with "mti" (case-sensitive) are returned unchanged, e.g. "mti01"; any
     * other code, or no seller, becomes "marketplace".
     */
    fun resolveSource(entity: ProductEntity): String {
        val code = entity.seller?.code.orEmpty()
        return if (code.startsWith("mti")) {
            code
        } else {
            "marketplace"
        }
    }

    fun onLikeClick(entity: ProductEntity)
    fun onProductClick(entity: ProductEntity)
    fun showErrorDialog(title: String?, message: String?)
    fun hideKeyboard()
    fun onBack()
    fun setGroups(groups: List<RecipientGroup>)
    fun setRecipientGroups(groups: List<RecipientGroup>)
    fun setCategories(values: List<String>)
    fun setSelectedFilters(filters: List<String>)
    fun setSortOrder(sort: String)
    fun setEmptyVisible(visible: Boolean)
    fun setBrands(values: List<String>)
    fun setSize(size: String)
    fun setPriceRange(min: String, max: String)
    fun setBrandSelected(selected: Boolean?, notify: Boolean)
    fun logEvent(name: String, message: String)
    fun trackImpressions(entities: ArrayList<ProductEntity>, module: ListPlaceAnalyticsData)
    fun refreshList()
    fun setItemText(position: Int, value: String)
    fun setLoading(clear: Boolean, loadMore: Boolean)
    fun setPagination(hasMore: Boolean, page: Int?)
    fun onLoadMore()
    fun onFilterApply()
    fun onSearchClick(query: String)
    fun showContent()
}
