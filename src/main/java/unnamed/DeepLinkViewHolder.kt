/*
 * Turns a deal's link path into navigation from a list row. The part before the question mark is
 * split on slashes, and the first segment picks the action. A deals path opens a deal screen. A
 * catalog path seeds a filter view model with category, gender, subcategory and parsed parameters,
 * then opens a share dialog with the same filter key. Any other path does nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

class DeepLinkViewHolder(val binding: BindingHolder) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    /**
     * Both must be assigned before handleDeepLink runs; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: CatalogView
    lateinit var activity: FragmentActivity

    fun handleDeepLink(deal: DealEntity) {
        val fullPath = deal.path ?: ""
        var category = ""
        val uri = fullPath.split("?")
        if (uri.isNotEmpty()) {
            val path = uri[0].split("/")
            // Needs at least three segments: deals/women/summer gives gender women and from
            // summer, while shorter paths are ignored.
            if (path.size > 2) {
                when (path[0]) {
                    "deals" -> {
                        val gender = path[1]
                        val genderName = path[path.size - 1]
                        // Only a single question mark yields a location: deals/women/summer?shoes
                        // gives shoes, while two question marks split into three parts and leave
                        // it empty.
                        if (uri.size == 2) {
                            category = uri[1]
                        }
                        val dealPicture = deal.media?.image?.name ?: ""
                        navigation.openDeal(
                            dealCategory = dealPicture,
                            title = "",
                            subtitle = "",
                            gender = gender,
                            section = path[0],
                            from = genderName,
                            location = category,
                            page = (b() + 1).toString()
                        )
                    }
                    "catalog" -> {
                        val queryFilterMap = ParamUtils.parseParams(fullPath)
                        // Adds an extra unobservable entry to the parsed parameters, so it ends up
                        // in both the key string and the filter update.
                        queryFilterMap["unobservable"] = mutableListOf("at_tail")
                        var searchQuery = ""
                        val query = queryFilterMap["query"]
                        if (!query.isNullOrEmpty()) {
                            searchQuery = query.toString()
                        }
                        val key =
                            "category=${path[0]};gender=${path[1]};subcategory=${path.last()};sectionType=shopping;sectionId=;query=$searchQuery;getParams=$queryFilterMap"
                        // the view model is cached under its class name followed by the filter key
                        u87(
                            activity.viewModelStore,
                            ShoppingFilterViewModelFactory(),
                            activity.defaultViewModelCreationExtras
                        ).a(FilterViewModel::class, FilterViewModel::class.java.simpleName + key).updateCategory(
                            path[0],
                            path[1],
                            path.last(),
                            "shopping",
                            "",
                            searchQuery,
                            queryFilterMap
                        )
                        // Passes the exact key that also named the view model above.
                        navigation.openShareDialog(deal.label ?: "", null, key)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        const val TYPE_LINK = 0
    }
}
