/*
 * Fills two bonus blocks, a regular earned-points block and a subscription (premium) block, from
 * one bonus entity. It collapses the whole view when both end up hidden. Each call sets the
 * visibility of both blocks, so rebinding with other data leaves no stale block showing. Taps go
 * out through bonusInfoClickListener. The regular link sends (link, "", false), and the premium
 * action sends ("", "", true).
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.ProductBonusesBinding
import unnamed.Bonus as BonusEntity
import ua.callelix.intertop.R

class BonusesLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: ProductBonusesBinding

    init {
        binding = ProductBonusesBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The default does nothing. The click lambdas read this property when tapped, so a listener
     * assigned after binding still receives clicks.
     */
    var bonusInfoClickListener: (String, String, Boolean) -> Unit = { _, _, _ -> }

    @Suppress("CyclomaticComplexMethod")
    fun bindBonuses(bonus: BonusEntity?, isPremiumPrice: Boolean) {
        val earnedBonusesCount: Double? = bonus?.amount
        val potentialBonusesCount: Double? = bonus?.premiumAmount
        // A null title or description becomes an empty string before it is formatted or shown.
        val pointProgramName = bonus?.title ?: ""
        val hint = bonus?.description ?: ""
        val link = bonus?.link
        val points = earnedBonusesCount

        // A missing count still shows the block; only an explicit zero hides it
        if (bonus != null && points != 0.0) {

            val infoLayout = binding.productPageBonusInfoLayout
            val bonusCount = binding.productPageBonusCount
            val linkDescription = binding.productPageBonusLinkDescription

            infoLayout.visibility = View.VISIBLE

            bonusCount.text = context.getString(R.string.bonus_count, pointProgramName, points)
            binding.productPageBonusText.text = hint

            // A blank or missing link hides the link row, so no tap target is left without a URL.
            if (!link.isNullOrBlank()) {
                linkDescription.visibility = View.VISIBLE
                linkDescription
                    .setOnClickListener {
                        handleLink(link)
                    }
            } else {
                linkDescription.visibility = View.GONE
            }

            // For a premium price the count turns purple. The link row's click is then replaced by
            // the premium action, even when a link was set above.
            if (isPremiumPrice) {
                bonusCount.setTextColor(ContextCompat.getColor(this.context, R.color.purple_dark))
                linkDescription.setOnClickListener { handleOpenLink() }
            } else {
                bonusCount.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryDark))
            }
        } else {
            binding.productPageBonusInfoLayout.visibility = View.GONE
        }

        // For example, a premiumAmount of null or 0.0 hides the subscription block, while 50.0
        // shows it with that count.
        if (potentialBonusesCount != null && potentialBonusesCount > 0) {

            binding.productPagePremiumBonusCount
                .text = context.getString(R.string.bonus_count, pointProgramName, potentialBonusesCount)

            binding.productPagePremiumBonusText.text = context.getString(R.string.for_subscription)

            binding.productPagePremiumBonusLinkDescription
                .setOnClickListener {
                    handleOpenLink()
                }
            binding.productPagePremiumBonusInfoLayout.visibility = View.VISIBLE
        } else {
            binding.productPagePremiumBonusInfoLayout.visibility = View.GONE
        }

        // For example, a null bonus and no premium amount leave both blocks GONE, so the view
        // takes no space.
        if (binding.productPageBonusInfoLayout.visibility == View.GONE &&
            binding.productPagePremiumBonusInfoLayout.visibility == View.GONE
        ) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
    }

    private fun handleLink(link: String) {
        bonusInfoClickListener(link, "", false)
    }

    private fun handleOpenLink() {
        bonusInfoClickListener("", "", true)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
