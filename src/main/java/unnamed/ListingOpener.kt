package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * Opens the product listing of a catalogue place. As on the category screen, the listing's filter
 * view model is kept in the activity under the listing's key (its section, path parts, query and
 * params), and the listing, its filters and its sorting find it by that key.
 */
fun FragmentActivity.openFilteredListing(
    category: String,
    gender: String,
    subcategory: String,
    sectionType: String,
    sectionId: String,
    query: String,
    params: Map<String, String>,
    title: String?,
    source: String
) {
    val key = "category=$category;gender=$gender;subcategory=$subcategory;sectionType=$sectionType;" +
        "sectionId=$sectionId;query=$query;getParams=${FilterFormatter.formatQuery(params)}"
    ViewModelProvider(this, ShoppingFilterViewModelFactory())[FilterViewModel::class.java.simpleName + key, FilterViewModel::class.java]
        .updateCategory(category, gender, subcategory, sectionType, sectionId, query, HashMap<String, Any>(params))
    (this as ActivityHost).openListing(0, key, title, source)
}
