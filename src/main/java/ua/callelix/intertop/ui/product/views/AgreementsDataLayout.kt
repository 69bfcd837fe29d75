/*
 * Shows four expandable agreement sections (seller, delivery, return, terms), each a button that
 * toggles its subtitle text. onFinishInflate wires the toggles and forwards infoButton taps to
 * sellerClickListener; setData fills titles and texts by matching each Specification's type. A
 * section's button and divider are hidden when its description is missing.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import unnamed.AgreementsBinding
import unnamed.Specification

class AgreementsDataLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding: AgreementsBinding =
        AgreementsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    /**
     * Invoked on infoButton taps; a no-op until the host assigns it.
     */
    var sellerClickListener: (() -> Unit) = { }

    /**
     * Listeners are attached here, which Android calls after the view is inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.run {
            infoButton.setOnClickListener { sellerClickListener() }
            // Expands or collapses a section's description
            fun handleVisibility(subtitleView: View) {
                // Each tap flips the current visibility, so the starting state comes from the
                // layout.
                subtitleView.isVisible = !subtitleView.isVisible
            }
            sellerButton.setOnClickListener {
                handleVisibility(sellerSubtitle)
            }
            deliveryButton.setOnClickListener {
                handleVisibility(deliverySubtitle)
            }
            returnButton.setOnClickListener {
                handleVisibility(returnSubtitle)
            }
            termsButton.setOnClickListener {
                handleVisibility(termsSubtitle)
            }
        }
    }

    fun setData(agreements: List<Specification>) {
        // An empty list changes nothing; sections whose type is absent from the list also keep
        // their previous content.
        if (agreements.isEmpty()) return
        agreements.forEach {
            // Types must match exactly; unknown types are ignored, and a repeated type overwrites
            // the earlier one.
            when (it.type) {
                "about_seller" -> binding.run {
                    // For a null or empty description the button and divider are hidden while the
                    // subtitle gets an empty string, e.g. type "about_seller" with description
                    // null leaves the seller section invisible.
                    sellerButton.isVisible = !it.description.isNullOrEmpty()
                    sellerButton.text = it.title.orEmpty()
                    sellerSubtitle.text = it.description.orEmpty()
                    sellerDivider.isVisible = !it.description.isNullOrEmpty()
                }
                "delivery" -> binding.run {
                    deliveryButton.isVisible = !it.description.isNullOrEmpty()
                    deliveryButton.text = it.title.orEmpty()
                    deliverySubtitle.text = it.description.orEmpty()
                    deliveryDivider.isVisible = !it.description.isNullOrEmpty()
                }
                "return" -> binding.run {
                    returnButton.isVisible = !it.description.isNullOrEmpty()
                    returnButton.text = it.title.orEmpty()
                    returnSubtitle.text = it.description.orEmpty()
                    returnDivider.isVisible = !it.description.isNullOrEmpty()
                }
                "terms" -> binding.run {
                    termsButton.isVisible = !it.description.isNullOrEmpty()
                    termsButton.text = it.title.orEmpty()
                    termsSubtitle.text = it.description.orEmpty()
                    termsDivider.isVisible = !it.description.isNullOrEmpty()
                }
            }
        }
    }
}
