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

/**
 * FragmentSellerCategoryBinding.bind(View) (the binding delegates here), usable as a (View) ->
 * binding lambda.
 */
object BindingFactory : (View) -> FragmentSellerCategoryBinding? {
    override fun invoke(view: View): FragmentSellerCategoryBinding? {
        // id always holds the view being looked up, so the failure message names the first view
        // that is missing.
        var id = 2131361893
        // The AppBarLayout, CollapsingToolbarLayout and ConstraintLayout only have to exist; they
        // are not kept in the binding.
        if ((ViewFinder.findChildViewById(id, view) as AppBarLayout?) != null) {
            id = 2131362140
            if ((ViewFinder.findChildViewById(id, view) as CollapsingToolbarLayout?) != null) {
                id = 2131362472
                val categoryTabs = ViewFinder.findChildViewById(id, view) as TabLayout?
                if (categoryTabs != null) {
                    id = 2131362473
                    val shimmerContainer = ViewFinder.findChildViewById(id, view) as ShimmerFrameLayout?
                    if (shimmerContainer != null) {
                        id = 2131362561
                        val backButton = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                        if (backButton != null) {
                            // The root itself must be a CoordinatorLayout, otherwise this cast
                            // throws.
                            val rootView = view as CoordinatorLayout
                            id = 2131363347
                            val categoriesList = ViewFinder.findChildViewById(id, view) as RecyclerView?
                            if (categoriesList != null) {
                                id = 2131363348
                                val subcategoriesList = ViewFinder.findChildViewById(id, view) as ShimmerRecyclerView?
                                if (subcategoriesList != null) {
                                    id = 2131363655
                                    if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                        id = 2131363761
                                        val title = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                                        if (title != null) {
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
        // This is reached only when a lookup returns null. The following null is returned only if
        // fail returns normally.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }
}
