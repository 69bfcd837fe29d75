/*
 * Builds a FragmentBuyCreditBinding from an inflated view by checking that seven child views
 * exist, one after another in a fixed order. Only the root, the back button and the list are
 * passed on to the binding; the other lookups just confirm presence. The object is itself a
 * function from View to binding, so it can be handed to viewBinding. When a lookup fails, it
 * reports the resource name of that view through ErrorLogger.fail and returns null.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ua.callelix.intertop.R

object BuyCreditBindingFactory : (View) -> FragmentBuyCreditBinding? {
	override fun invoke(view: View): FragmentBuyCreditBinding? {
		// Tracks the id of the view being looked up, for the error message
		var id = R.id.appbar
		// Each nested step sets id to the view it is about to look for before the lookup, so when
		// a lookup fails, id names exactly that view. A child of the wrong type makes the cast
		// throw instead of taking the null path.
		if ((ViewFinder.findChildViewById(R.id.appbar, view) as AppBarLayout?) != null) {
			id = R.id.btn_back
			val imageView = ViewFinder.findChildViewById(R.id.btn_back, view) as AppCompatImageView?
			if (imageView != null) {
				id = R.id.collapsing_toolbar
				if ((ViewFinder.findChildViewById(R.id.collapsing_toolbar, view) as CollapsingToolbarLayout?) != null) {
					id = R.id.rest_credit
					if ((ViewFinder.findChildViewById(R.id.rest_credit, view) as AppCompatTextView?) != null) {
						id = R.id.main_container
						if ((ViewFinder.findChildViewById(R.id.main_container, view) as ConstraintLayout?) != null) {
							id = R.id.rv_list
							val rv_list = ViewFinder.findChildViewById(R.id.rv_list, view) as RecyclerView?
							if (rv_list != null) {
								id = R.id.txt_toolbar_title
								if ((ViewFinder.findChildViewById(R.id.txt_toolbar_title, view) as AppCompatTextView?) != null) {
									// Smart-casts the root for the binding constructor; a root
									// that is not a CoordinatorLayout throws ClassCastException
									// here.
									view as CoordinatorLayout
									return FragmentBuyCreditBinding(view, imageView, rv_list)
								}
							}
						}
					}
				}
			}
		}
		// Reached only after some lookup returned null; for example, if rest_credit is absent, id
		// still holds R.id.rest_credit.
		ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
		return null
	}
}
