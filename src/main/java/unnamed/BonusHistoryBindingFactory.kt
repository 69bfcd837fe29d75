package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import ua.callelix.intertop.R

/**
 * A factory class for creating instances of `BonusHistoryBinding` from a given `View`.
 *
 * This object implements `(View) -> BonusHistoryBinding?`, meaning it acts as a function
 * that takes a `View` as input and returns a `BonusHistoryBinding` instance (or null).
 */
object BonusHistoryBindingFactory : (View) -> BonusHistoryBinding? {
    /**
     * Invokes the factory method to create a `BonusHistoryBinding` from a `View`.
     * If a required view is missing, it reports the missing view and returns `null`.
     *
     * @param rootView The root `View` containing all the required UI elements.
     * @return A `BonusHistoryBinding` instance containing references to key views, or `null` if any view is missing.
     */
    override fun invoke(rootView: View): BonusHistoryBinding? {
        // Attempt to retrieve each required view from the root view.
        ViewFinder.findChildViewById(R.id.app_bar, rootView) as AppBarLayout?
            ?: return missing(rootView, R.id.app_bar)
        // The first missing view is reported and ends the lookup, so only one ID is logged per
        // failure; a view found with the wrong type throws ClassCastException instead of being
        // reported.
        val imgShare = ViewFinder.findChildViewById(R.id.img_share, rootView) as AppCompatImageView?
            ?: return missing(rootView, R.id.img_share)
        val layoutToolbar = ViewFinder.findChildViewById(R.id.layout_toolbar, rootView) as CollapsingToolbarLayout?
            ?: return missing(rootView, R.id.layout_toolbar)
        val layoutEmpty = ViewFinder.findChildViewById(R.id.layout_empty, rootView) as LinearLayout?
            ?: return missing(rootView, R.id.layout_empty)
        val titleText = ViewFinder.findChildViewById(R.id.title_text, rootView) as AppCompatTextView?
            ?: return missing(rootView, R.id.title_text)
        // Like app_bar and tv_error_feed, nestedUi is only checked for presence; its reference is
        // not kept in the binding.
        ViewFinder.findChildViewById(R.id.nestedUi, rootView) as ConstraintLayout?
            ?: return missing(rootView, R.id.nestedUi)
        val imgBack = ViewFinder.findChildViewById(R.id.img_back, rootView) as AppCompatImageView?
            ?: return missing(rootView, R.id.img_back)
        val list = ViewFinder.findChildViewById(R.id.list, rootView) as RecyclerView?
            ?: return missing(rootView, R.id.list)
        val listHistory = ViewFinder.findChildViewById(R.id.list_history, rootView) as ShimmerRecyclerView?
            ?: return missing(rootView, R.id.list_history)
        val swipeRefresh = ViewFinder.findChildViewById(R.id.swipe_refresh, rootView) as SwipeRefreshLayout?
            ?: return missing(rootView, R.id.swipe_refresh)
        val tabs = ViewFinder.findChildViewById(R.id.tabs, rootView) as TabLayout?
            ?: return missing(rootView, R.id.tabs)
        ViewFinder.findChildViewById(R.id.tv_error_feed, rootView) as AppCompatTextView?
            ?: return missing(rootView, R.id.tv_error_feed)
        // txt_title_head is stored in the txtEmptyHead field, which bindItem fills with the
        // empty-state description.
        val txtEmptyHead = ViewFinder.findChildViewById(R.id.txt_title_head, rootView) as AppCompatTextView?
            ?: return missing(rootView, R.id.txt_title_head)
        val txtIntro = ViewFinder.findChildViewById(R.id.txt_intro, rootView) as AppCompatTextView?
            ?: return missing(rootView, R.id.txt_intro)

        // Return the constructed `BonusHistoryBinding` instance with all retrieved views.
        return BonusHistoryBinding(
            imgShare,
            layoutToolbar,
            layoutEmpty,
            titleText,
            imgBack,
            list,
            listHistory,
            swipeRefresh,
            tabs,
            txtEmptyHead,
            txtIntro
        )
    }

    /**
     * Reports a missing required view and returns `null`.
     *
     * @param rootView The root `View` where the view should have been found.
     * @param missingId The resource ID of the missing view.
     * @return `null` to indicate failure.
     */
    private fun missing(rootView: View, missingId: Int): BonusHistoryBinding? {
        // Resolves the ID to its resource name for the log message; getResourceName throws
        // NotFoundException for an ID that has no resource.
        val name = rootView.resources.getResourceName(missingId)
        ErrorLogger.fail("Missing required view with ID: $name")
        // fail throws NullPointerException, so this null is not returned.
        return null
    }
}
