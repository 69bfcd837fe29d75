/*
 * Holds the seller page's views under a CoordinatorLayout root: two labels, the close icon, two
 * blocks, a progress bar, four RecyclerViews and several titles. There is no inflate or bind here;
 * whoever creates it passes every view, all non-null, to the constructor.
 */
package unnamed

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_seller_page that the seller page uses; SellerPageBinder finds them (by
 * name, so this one binding is written in Kotlin).
 */
class FragmentSellerPageBinding(
    val rootView: CoordinatorLayout,
    val labelAffiliate: AppCompatTextView,
    val labelSeller: AppCompatTextView,
    val toolbarClose: AppCompatImageView,
    val blockAffiliate: ConstraintLayout,
    val blockSeller: ConstraintLayout,
    val progressBar: ProgressBar,
    val aboutRecycler: RecyclerView,
    val legalRecycler: RecyclerView,
    val ratePeriodRecycler: RecyclerView,
    val rateRecycler: RecyclerView,
    val affiliateTitle: AppCompatTextView,
    val legalTitle: AppCompatTextView,
    val faqTitle: AppCompatTextView,
    val nameSellerTitle: AppCompatTextView,
    val rateLabel: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the root typed as CoordinatorLayout rather than View, so callers need no cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
