/*
 * Rebuilds a row of product badges inside the inflated badges container each time setDate is
 * called, clearing the previous children first so the same view can be rebound. With no discount
 * it adds up to the first two product badges as labels. With a nonzero discount percent, taken
 * from the first position's price, it adds an accent-tinted rounded chip showing the percent, then
 * at most one badge after a changeable label.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.ProductBadgesBinding
import unnamed.dpToPx
import unnamed.ProductEntity
import ua.callelix.intertop.R
import ua.callelix.intertop.utils.addChangeableLabel
import ua.callelix.intertop.utils.addLabel

class BadgesLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: ProductBadgesBinding

    init {
        binding = ProductBadgesBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun setDate(productEntity: ProductEntity) {
        binding.badgesLayout.run {

            // Without clearing, each rebind would append labels to the ones already shown.
            removeAllViews()

            val productBadgesLayout = this@run
            val badges = productEntity.badges
            val priceInfo = productEntity.positions?.firstOrNull()?.price
            // A missing position, price or discount counts as 0.0, so it takes the same path as no
            // discount.
            val discountValue = priceInfo?.discount?.percent ?: 0.0

            // For example, a percent of 0.0 or null shows badges[0] and badges[1] only, while 15.0
            // shows the chip and badges[0].
            if (discountValue == 0.0) {
                if (!badges.isNullOrEmpty()) {
                    productBadgesLayout.addLabel(badges[0])
                    if (badges.size > 1) {
                        productBadgesLayout.addLabel(badges[1])
                    }
                }
                return
            }

            val badgeView = AppCompatTextView(productBadgesLayout.context)
            // The height is fixed at 24dp converted to pixels, and the width follows the text.
            badgeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                productBadgesLayout.context.dpToPx(24),
            )
            // The drawable is wrapped before tinting; if it can't be loaded, the chip simply has
            // no background.
            AppCompatResources
                .getDrawable(badgeView.context, R.drawable.rounded_corners)
                ?.let { drawable ->
                    val wrapped = DrawableCompat.wrap(drawable)
                    wrapped.setTint(ContextCompat.getColor(badgeView.context, R.color.colorAccent))
                    badgeView.background = wrapped
                }


            badgeView.text = productBadgesLayout.context.getString(R.string.percent_value, discountValue)
            badgeView.textSize = 12F
            badgeView.setTextColor(ContextCompat.getColor(productBadgesLayout.context, R.color.white))
            productBadgesLayout.addView(badgeView)
            // Next to a discount chip only the first badge is shown, even when more exist.
            if (!badges.isNullOrEmpty()) {
                productBadgesLayout.addChangeableLabel()
                productBadgesLayout.addLabel(badges[0])
            }
        }
    }
}
