/*
 * Shows the product's seller name and forwards taps on it to sellerClickListener along with the
 * seller entity. The view is visible only when the seller has a non-empty label. The seller code
 * "mti" is shown as plain text with its listener and compound drawables cleared.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.SellerBlockBinding
import unnamed.SellerEntity as SellerInfo

class SellerLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: SellerBlockBinding

    init {
        binding = SellerBlockBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The default is a no-op, and the tap lambda reads this property at click time.
     */
    var sellerClickListener: (SellerInfo) -> Unit = {}

    fun setData(seller: SellerInfo?) {
        // A null seller or an empty label hides the view. Only null returns early, so an
        // empty-label seller is still bound while hidden.
        this.visibility = if (!seller?.label.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (seller == null) return
        binding.productSellerValue.text = seller.label
        // Seller "mti" gets no trailing icon and no click action
        if (seller.code == "mti") {
            // Passing null removes any listener left from an earlier call for a different seller.
            binding.productSellerValue.setOnClickListener(null)
            binding.productSellerValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0,
            )
        } else {
            binding.productSellerValue
                .setOnClickListener {
                    sellerClickListener.invoke(seller)
                }
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
