/*
 * Builds a FragmentSellerCategoryBinding from an inflated layout root by looking up each required
 * child view by resource id in a fixed order. Every lookup goes through
 * ViewFinder.findChildViewById and is cast to its expected widget type, and the first lookup that
 * comes back null ends the chain. The id variable is set just before each lookup, so the failure
 * path can name the view that was missing. The app bar, collapsing toolbar and toolbar are only
 * checked for presence and are not passed into the binding.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import ua.callelix.intertop.R

/**
 * FragmentSellerCategoryBinding.bind(View) (the binding delegates here), usable as a (View) ->
 * binding lambda.
 */
object BindingFactory : (View) -> FragmentSellerCategoryBinding? {
    override fun invoke(view: View): FragmentSellerCategoryBinding? {
        var id = R.id.appBar
        if ((ViewFinder.findChildViewById(id, view) as AppBarLayout?) != null) {
            id = R.id.collapsingToolbar
            if ((ViewFinder.findChildViewById(id, view) as CollapsingToolbarLayout?) != null) {
                id = R.id.sellerCategoryTabs
                val categoryTabs = ViewFinder.findChildViewById(id, view) as TabLayout?
                if (categoryTabs != null) {
                    id = R.id.sellerCategoryShimmer
                    val shimmerContainer = ViewFinder.findChildViewById(id, view) as ShimmerFrameLayout?
                    if (shimmerContainer != null) {
                        id = R.id.sellerCategoryBack
                        val backButton = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                        if (backButton != null) {
                            // The root is cast without a check, so a root that is not a
                            // CoordinatorLayout throws ClassCastException instead of reaching the
                            // missing-view message.
                            val rootView = view as CoordinatorLayout
                            id = R.id.sellerCategoriesList
                            val categoriesList = ViewFinder.findChildViewById(id, view) as RecyclerView?
                            if (categoriesList != null) {
                                id = R.id.sellerSubcategoriesList
                                val subcategoriesList = ViewFinder.findChildViewById(id, view) as ShimmerRecyclerView?
                                if (subcategoriesList != null) {
                                    id = R.id.sellerCategoryToolbar
                                    if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                        id = R.id.sellerCategoryTitle
                                        val title = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                        if (title != null) {
                                            // Arguments are positional: root, tabs, shimmer, back
                                            // button, categories list, subcategories list, title.
                                            return FragmentSellerCategoryBinding(
                                                rootView,
                                                categoryTabs,
                                                shimmerContainer,
                                                backButton,
                                                categoriesList,
                                                subcategoriesList,
                                                title,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id of that lookup
        // into its resource name, and null is returned if fail returns.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }
}
