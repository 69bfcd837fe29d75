/*
 * Acts as a one-argument callback for a CategoryFragment, and kind selects what it does. With kind
 * 0 the value is a category list used to build the fragment's tabs. With any other kind the value
 * is a URL string: the matching adapter category is found and opened, with filters seeded from the
 * fragment's initial query.
 */
package unnamed

class ClickAction(
    val fragment: CategoryFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Category>
                fragment.setupTabs(list)
            }
            else -> {
                // A null value, or one in which no adapter item's url occurs, does nothing.
                val url = value as String?
                if (url != null) {
                    // First adapter category whose url occurs in the received string
                    val category = fragment.adapter.items.firstOrNull {
                        val itemUrl = it.url
                        // Items with a null url are skipped. The test is a substring check, so for
                        // the string "/cat/shoes?id=5" the item url "/cat/shoes" matches; when
                        // several items match, list order decides.
                        itemUrl != null && url.contains(itemUrl)
                    }
                    if (category != null) {
                        val categoryUrl = category.url
                        if (categoryUrl != null) {
                            val queryParams = LinkUtils.getQueryParams(categoryUrl)
                            val path = LinkUtils.getPath(categoryUrl)
                            // The id is extracted from the received string, not from the matched
                            // category's url.
                            val categoryId = CoreUtils.extractId(url)
                            // When selection.d() yields null, an empty string is passed instead.
                            val selection = fragment.viewModel.selection.d() ?: ""
                            val filters = LinkedHashMap<String, String>()
                            val initialParams = LinkUtils.getQueryParams(fragment.initialQuery)
                            // filters starts as a copy of the initial query's params; the category
                            // url's own params travel separately as queryParams.
                            filters.putAll(initialParams)
                            val viewModel = fragment.viewModel
                            val key = fragment.categoryKey
                            // The initial params are stored under the fragment's category key in
                            // the view model's filter store before the category is opened.
                            viewModel.filtersStore.values.put(key, initialParams)
                            // Arguments are positional; a category without an id sends an empty
                            // string, and the last argument is null.
                            fragment.openCategory(
                                filters,
                                queryParams,
                                path,
                                selection,
                                categoryId,
                                fragment.categoryKey,
                                fragment.pageName,
                                category.id ?: "",
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
