/*
 * Looks up the seller-page layout's required child views by id and packs the ones the fragment
 * uses into a FragmentSellerPageBinding. The lookups run in a fixed order inside a run block.
 * Before each lookup the id variable is set, so when a lookup returns null the block exits and id
 * still names the missing view for the error message. Several views are checked for presence but
 * not kept. SellerPageFragment passes this object to viewBinding as its View-to-binding factory.
 */
package unnamed

import android.view.View
import ua.callelix.intertop.R
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * A stateless Function1, so the object itself can serve as the factory function.
 */
object SellerPageBinder : Function1<View, FragmentSellerPageBinding?> {
    /**
     * On success, the return inside run leaves this function directly. Any failed lookup falls
     * through to the error report below.
     */
    override operator fun invoke(rootView: View): FragmentSellerPageBinding? {
        // Id of the view being looked up; reported when that view is missing
        var id = R.id.appbar
        // return@run leaves only this block, not invoke, so control goes on to the error report
        // with id unchanged.
        run {
            // Checked for presence only and the result is discarded, yet a missing app bar still
            // aborts the binding. A view of the wrong type throws ClassCastException from the cast
            // instead of yielding null.
            ViewFinder.findChildViewById(id, rootView) as AppBarLayout? ?: return@run
            id = R.id.label_affiliate
            val labelAffiliate = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            id = R.id.label_seller
            val labelSeller = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            id = R.id.toolbar
            ViewFinder.findChildViewById(id, rootView) as CollapsingToolbarLayout? ?: return@run
            id = R.id.toolbar_button_close
            val toolbarClose = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatImageView? ?: return@run
            id = R.id.toolbar_logo
            ViewFinder.findChildViewById(id, rootView) as AppCompatImageView? ?: return@run
            id = R.id.block_affiliate
            val blockAffiliate = ViewFinder.findChildViewById(id, rootView)
                    as ConstraintLayout? ?: return@run
            id = R.id.block_seller
            val blockSeller = ViewFinder.findChildViewById(id, rootView)
                    as ConstraintLayout? ?: return@run
            id = R.id.progress_bar
            val progressBar = ViewFinder.findChildViewById(id, rootView)
                    as ProgressBar? ?: return@run
            id = R.id.recycler_about
            val aboutRecycler = ViewFinder.findChildViewById(id, rootView)
                    as RecyclerView? ?: return@run
            id = R.id.recycler_legal
            val legalRecycler = ViewFinder.findChildViewById(id, rootView)
                    as RecyclerView? ?: return@run
            id = R.id.recycler_rate_period
            val ratePeriodRecycler = ViewFinder.findChildViewById(id, rootView)
                    as RecyclerView? ?: return@run
            id = R.id.recycler_rate
            val rateRecycler = ViewFinder.findChildViewById(id, rootView)
                    as RecyclerView? ?: return@run
            id = R.id.title
            ViewFinder.findChildViewById(id, rootView) as ConstraintLayout? ?: return@run
            id = R.id.tv_affiliate_description
            ViewFinder.findChildViewById(id, rootView) as AppCompatTextView? ?: return@run
            id = R.id.tv_affiliate_title
            val affiliateTitle = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            id = R.id.tv_legal_title
            val legalTitle = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            id = R.id.tv_owner_title
            ViewFinder.findChildViewById(id, rootView) as AppCompatTextView? ?: return@run
            id = R.id.tv_rate_faq
            val faqTitle = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            id = R.id.tv_seller_description
            ViewFinder.findChildViewById(id, rootView) as AppCompatTextView? ?: return@run
            id = R.id.tv_seller_title
            val nameSellerTitle = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            id = R.id.tv_seller_rate
            val rateLabel = ViewFinder.findChildViewById(id, rootView)
                    as AppCompatTextView? ?: return@run
            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // layout root is not a CoordinatorLayout.
            return FragmentSellerPageBinding(
                rootView = rootView as CoordinatorLayout,
                labelAffiliate = labelAffiliate,
                labelSeller = labelSeller,
                toolbarClose = toolbarClose,
                blockAffiliate = blockAffiliate,
                blockSeller = blockSeller,
                progressBar = progressBar,
                aboutRecycler = aboutRecycler,
                legalRecycler = legalRecycler,
                ratePeriodRecycler = ratePeriodRecycler,
                rateRecycler = rateRecycler,
                affiliateTitle = affiliateTitle,
                legalTitle = legalTitle,
                faqTitle = faqTitle,
                nameSellerTitle = nameSellerTitle,
                rateLabel = rateLabel
            )
        }
        // Example: if R.id.progress_bar is absent, id still holds that value here, and
        // getResourceName turns it into the full resource name for the message.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // Reached only if throwNullPointer returns normally; the caller then gets null instead of
        // a binding.
        return null
    }
}
