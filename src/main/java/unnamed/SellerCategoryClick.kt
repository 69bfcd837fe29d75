package unnamed

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

/**
 * The seller category screen's taps: [id] 6 is the back button, 7 a subcategory of the list (it
 * opens the seller's listing of it); a chosen tab loads its subcategories.
 */
class SellerCategoryClick(
    val target: Any?,
    val id: Int = 7,
) : (Category, View) -> Unit, View.OnClickListener, TabLayout.OnTabSelectedListener {

    override fun onClick(v: View) {
        dispatch(null, v)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        (target as SellerCategoryFragment).onCategorySelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun invoke(p1: Category, p2: View) {
        dispatch(p1, p2)
    }

    fun dispatch(p1: Any?, p2: Any?): Any? {
        return when (id) {
            7 -> {
                val fragment = target as SellerCategoryFragment
                val category = p1 as Category
                val params = ParamUtils.parseParams(category.link)
                val categoryParam = ParamUtils.extractCategory(category.link)
                val subcategoryParam = category.subcategory.orEmpty()
                val catalogKey = category.title.orEmpty()
                // The catalog opens only when both category and subcategory are non-empty.
                // Otherwise the click does nothing.
                if (categoryParam.isNotEmpty() && subcategoryParam.isNotEmpty()) {
                    val gender = fragment.viewModel.gender.value.orEmpty()
                    val extraParams = LinkedHashMap<String, String>()
                    val sectionId = fragment.selectedCategoryLazy.value?.id.orEmpty()
                    val allParts = LinkedHashMap<String, String>()
                    // extraParams is empty, so allParts holds the link params in their parsed
                    // order.
                    allParts.putAll(extraParams)
                    allParts.putAll(params)
                    val getParams = FilterFormatter.formatQuery(allParts)
                    // Example:
                    // category=shoes;gender=women;subcategory=boots;sectionType=sellers;sectionId=7;query=;getParams=<joined
                    // params>.
                    val rawQuery = "category=$categoryParam;gender=$gender;subcategory=$subcategoryParam" +
                        ";sectionType=sellers;sectionId=$sectionId;query=;getParams=$getParams"
                    val activity = fragment.requireActivity()
                    val provider = ViewModelProvider(
                        activity.viewModelStore,
                        ShoppingFilterViewModelFactory(),
                        activity.defaultViewModelCreationExtras,
                    )
                    // The key includes rawQuery, so each distinct query gets its own
                    // FilterViewModel. It is held in the activity store and outlives this
                    // fragment.
                    provider.get(FilterViewModel::class.java.simpleName + rawQuery, FilterViewModel::class.java)
                        .updateCategory(categoryParam, gender, subcategoryParam, "sellers", sectionId, "", HashMap<String, Any>(allParts))
                    fragment.categoryLazy.value.openListing(0, rawQuery, catalogKey, "sellers")
                }
                Unit
            }
            else -> {
                val fragment = target as SellerCategoryFragment
                fragment.categoryLazy.value.navigateBack()
            }
        }
    }
}
