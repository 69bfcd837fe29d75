/*
 * Builds a constraint layout that inflates its own child layout, binds the left arrow image and
 * the sliding indicator, and applies window insets to both once the view is attached. The init
 * block stops with an error if either view is missing, so a constructed instance always holds a
 * binding with both views.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView

class DashIndicatorLayout(
    context: Context
) : ConstraintLayout(context, null, 0) {

    val binding: DashIndicatorLayoutBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dash_indicator_layout,
            this,
            false
        )
        addView(view)
        // id follows the lookup in progress, so the error message names the first view that was
        // not found.
        var id = R.id.imageArrowLeft
        val imageArrowLeft = ViewFinder.findChildViewById(R.id.imageArrowLeft, view) as ImageView?
        var viewIndicator: SlidingDashIndicatorView? = null
        if (imageArrowLeft != null) {
            id = R.id.viewIndicator
            // The indicator is looked up only when the arrow was found, so a missing arrow is the
            // one reported.
            viewIndicator = ViewFinder.findChildViewById(R.id.viewIndicator, view) as SlidingDashIndicatorView?
        }
        if (imageArrowLeft == null || viewIndicator == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
            throw NullPointerException()
        }
        view as ConstraintLayout
        binding = DashIndicatorLayoutBinding(imageArrowLeft, viewIndicator)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(binding) {
            ViewUtils2.applyPaddingInsetsOnce(imageArrowLeft)
            ViewUtils2.applyInsetsHandler(viewIndicator, MarginAdjuster(1, viewIndicator))
        }
    }
}
