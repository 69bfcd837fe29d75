package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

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
        // Holds the id being looked up, so the error names the first view that is missing.
        var i = 2131361921
        // Lookups run in a fixed order, and the first missing view stops the chain.
        val closeButton = ViewFinder.findChildViewById(2131361921, view) as AppCompatImageView?
        if (closeButton != null) {
            i = 2131361992
            val actionButton = ViewFinder.findChildViewById(2131361992, view) as AppCompatTextView?
            if (actionButton != null) {
                i = 2131362563
                val image = ViewFinder.findChildViewById(2131362563, view) as AppCompatImageView?
                if (image != null) {
                    i = 2131363702
                    val descriptionText = ViewFinder.findChildViewById(2131363702, view) as AppCompatTextView?
                    if (descriptionText != null) {
                        i = 2131363706
                        val priceText = ViewFinder.findChildViewById(2131363706, view) as AppCompatTextView?
                        if (priceText != null) {
                            i = 2131363780
                            val titleText = ViewFinder.findChildViewById(2131363780, view) as AppCompatTextView?
                            if (titleText != null) {

                                // The root must be a ConstraintLayout, or the cast throws.
                                return CouponBinding(view as ConstraintLayout, closeButton, actionButton, image, descriptionText, priceText, titleText)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resName = p0.resources.getResourceName(i)
        ErrorLogger.fail("Missing required view with ID: ".plus(resName))
        // Null is returned only if raise itself returns.
        return null
    }
}
