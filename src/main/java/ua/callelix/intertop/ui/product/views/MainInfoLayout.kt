/*
 * Fills the product header with a brand link, the name and the price. A struck-through old price
 * and the sale color appear when the price carries an old value. setData picks the price from the
 * first position whose affiliates have a non-empty preferredId, then the product's priceInfo, then
 * the first position. setPrice is public and can also be called on its own.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R
import unnamed.BrandEntity
import unnamed.ParamUtils
import unnamed.MainInfoBinding
import unnamed.PriceEntity
import unnamed.ProductEntity

class MainInfoLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = MainInfoBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Receives the brand image URL (empty when absent), then the label, then the id.
     */
    var onBrandClickListener: (String, String, String) -> Unit = { _, _, _ -> }

    fun setData(productEntity: ProductEntity) {
        setBrand(productEntity.brand)
        setName(productEntity)
        setPrice(
            (productEntity.positions
                ?.firstOrNull {
                    !(it.affiliates
                        ?.preferredId.isNullOrEmpty())
                }?.price
                ?: productEntity.priceInfo
                ?.price
                ?: productEntity.positions
                    ?.firstOrNull()?.price)
        )
    }

    private fun setBrand(brand: BrandEntity?) {
        binding.apply {
            this.brand.text = ""
            this.brand.setOnClickListener(null)
            // Text and click handler are cleared first, so a brand missing its id or label leaves
            // an empty, non-clickable view instead of the previous product's brand.
            if (brand == null || brand.id == null || brand.label == null) return@apply
            val brandImage = brand.media?.image?.url ?: ""
            this.brand.text = brand.label
            this.brand.setOnClickListener {
                onBrandClickListener(brandImage, brand.label, brand.id)
            }
        }
    }

    private fun setName(productEntity: ProductEntity) {
        binding.apply {
            name.text = productEntity.label ?: ""
        }

    }

    fun setPrice(price: PriceEntity?) {
        binding.apply {
            // Only oldPrice is cleared here, so when price is null the main price keeps the text
            // and color set by the previous call.
            oldPrice.text = ""
            if (price == null) return@apply
            val currentPrice = ParamUtils.formatPrice(ParamUtils.currencySymbol(price.currency), price.value)
            this.price.text = currentPrice

            // With no old value the price uses the primary color and oldPrice stays blank. With,
            // for example, value 1499 and oldValue 1999, the formatted 1999 string is struck
            // through over its full length and the price turns sale-colored.
            val oldPriceValue = (price.oldValue) ?: run {
                this.price.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                oldPrice.text = ""
                return@apply
            }
            val strikePrice = ParamUtils.formatPrice(ParamUtils.currencySymbol(price.currency), oldPriceValue)

            val spannablePrice = SpannableString(strikePrice)
            spannablePrice.setSpan(StrikethroughSpan(),0, spannablePrice.length,0)
            oldPrice.text = spannablePrice
            this.price.setTextColor(ContextCompat.getColor(context, R.color.price_sale))
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
