/*
 * Binds the coupon screen layout by looking up six required child views by ID and wrapping them,
 * with the root, in a CouponBinding. The constructor arguments are not stored. INSTANCE is the
 * shared function object the fragment hands to its view-binding delegate.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ua.callelix.intertop.R

class CouponBindingFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : (View) -> CouponBinding? {

    companion object {
        @JvmField
        val INSTANCE = CouponBindingFactory(1, CouponBinding::class.java, "bind", "bind(Landroid/view/View;)Lua/callelix/intertop/databinding/FragmentCouponBinding;", 0)
    }

    override fun invoke(p0: View): CouponBinding? {
        val p0 = p0 as View
        val view = p0
        // i always holds the ID currently being looked up, so a failed lookup reports the first
        // missing view.
        var i = R.id.closeButton
        // Each lookup runs only if the previous one succeeded. The order closeButton,
        // couponActionButton, couponImage, detailsText, priceText, title decides which missing ID
        // is reported.
        val closeButton = ViewFinder.findChildViewById(R.id.closeButton, view) as AppCompatImageView?
        if (closeButton != null) {
            i = R.id.couponActionButton
            val actionButton = ViewFinder.findChildViewById(R.id.couponActionButton, view) as AppCompatTextView?
            if (actionButton != null) {
                i = R.id.couponImage
                val image = ViewFinder.findChildViewById(R.id.couponImage, view) as AppCompatImageView?
                if (image != null) {
                    i = R.id.detailsText
                    val descriptionText = ViewFinder.findChildViewById(R.id.detailsText, view) as AppCompatTextView?
                    if (descriptionText != null) {
                        i = R.id.priceText
                        val priceText = ViewFinder.findChildViewById(R.id.priceText, view) as AppCompatTextView?
                        if (priceText != null) {
                            i = R.id.title
                            val titleText = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                            if (titleText != null) {

                                // The root must be a ConstraintLayout, or this cast throws instead
                                // of reporting a missing view.
                                return CouponBinding(view as ConstraintLayout, closeButton, actionButton, image, descriptionText, priceText, titleText)
                            }
                        }
                    }
                }
            }
        }
        // Example: if couponImage exists but detailsText does not, i is R.id.detailsText here, and
        // its resource name goes into the failure message.
        val resName = p0.resources.getResourceName(i)
        ErrorLogger.fail("Missing required view with ID: ".plus(resName))
        // This null return is reached only if ErrorLogger.fail returns normally.
        return null
    }
}
