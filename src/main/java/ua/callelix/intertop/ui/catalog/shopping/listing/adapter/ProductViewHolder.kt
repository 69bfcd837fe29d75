/*
 * Fills one product card of a RecyclerView list from a ProductEntity, with layout and content
 * chosen by the ListingSection placement. bind runs in a fixed order: it sizes the card and labels
 * from the screen width, loads the first image, picks a price, builds the size line, sets the
 * buttons, discount and badge labels and colour dots, and finally greys out an out-of-stock card,
 * overriding earlier visibility choices. Because holders are reused, each bind rewrites host,
 * placeType, isHighlighted and the click listeners, and the wishlist click reads isHighlighted
 * from the latest bind.
 */
package ua.callelix.intertop.ui.catalog.shopping.listing.adapter

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ua.callelix.intertop.R
import unnamed.ActivityHost
import unnamed.ListingItemBinding
import unnamed.ListingSection
import unnamed.ListingSection.CART_PRODUCTS
import unnamed.ListingSection.COLORS_PRODUCTS
import unnamed.ListingSection.LISTING
import unnamed.ListingSection.MY_INTERTOP
import unnamed.ListingSection.MY_INTERTOP_PRODUCT_DAY
import unnamed.ListingSection.MY_INTERTOP_WISHLIST
import unnamed.ListingSection.WISHLIST
import unnamed.ListingViewModel
import unnamed.ProductEntity
import unnamed.ProductKind
import unnamed.codeToPrice
import unnamed.currencyIdToCurrencySign
import unnamed.dpToPx
import unnamed.fromHexToIntColor
import unnamed.getScreenBounds
import unnamed.wishlightRemove

class ProductViewHolder(
    val binding: ListingItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    var host: ActivityHost? = null
    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placeType: ListingSection
    /**
     * Reset on each bind and set true only in wishlist-button placements when some position
     * carries a wishlistId; the wishlist click sends its negation as isAdd.
     */
    var isHighlighted = false

    /**
     * Resolved through Koin on first access and used only for wishlist clicks.
     */
    val tracker: ListingViewModel by inject()

    /**
     * Runs with binding as receiver, so its views are named directly; onItemClick receives the
     * same entity that was bound.
     */
    fun bind(
        data: ProductEntity,
        type: ListingSection,
        onItemClick: (obj: ProductEntity) -> Unit,
    ) = with(binding) {
        /** для первых шести типов размещения ширина карточки задаётся явно,
         * для остальных высота подписей считается от ширины экрана */
        if (type.ordinal in 0..5) {
            // Which placements take this branch follows the declaration order of ListingSection,
            // so reordering its constants changes which cards get a fixed width.
            val screen = itemView.context.getScreenBounds().width()
            val padding = itemView.context.dpToPx(32)
            // Subtracts two 8 dp gaps and the 32 dp padding, then divides by 2.25 so two and a
            // quarter cards fit across; for a 1080 px screen where these come to 48 and 96 px,
            // itemWidth = 936 / 2.25 = 416.
            val itemWidth = ((screen - (itemView.context.dpToPx(8) * 2 + padding)) / 2.25f).toInt()
            image.layoutParams.width = itemWidth
            image.requestLayout()
            infoContainer.layoutParams.width = itemWidth
            infoContainer.requestLayout()
            // Measuring with zero specs (UNSPECIFIED) gives the label's natural text height before
            // any height is forced.
            primaryText.measure(0, 0)
            val measuredHeight = primaryText.measuredHeight
            // Card height is taken as 1.5 times the width and labels get 6 percent of it; for
            // itemWidth 416 that is 37 px, applied to both labels only when larger than the
            // measured height, so labels never shrink.
            val labelHeight = (itemWidth * 1.5 * 0.06f).toInt()
            if (labelHeight > measuredHeight) {
                primaryText.layoutParams.height = labelHeight
                secondaryText.layoutParams.height = labelHeight
                primaryText.requestLayout()
                secondaryText.requestLayout()
            }
        } else {
            val screen = itemView.context.getScreenBounds().width()
            val padding = itemView.context.dpToPx(32)
            // Here width is left to the layout and only label height is derived: with 1080 px and
            // deductions of 24 and 96 px, (1080 - 120) / 2 * 1.5 = 720, giving labels of 43 px.
            val itemHeight = (screen - (itemView.context.dpToPx(8) + padding)) / 2 * 1.5
            primaryText.measure(0, 0)
            val measuredHeight = primaryText.measuredHeight
            val labelHeight = (itemHeight * 0.06f).toInt()
            if (labelHeight > measuredHeight) {
                primaryText.layoutParams.height = labelHeight
                secondaryText.layoutParams.height = labelHeight
                primaryText.requestLayout()
                secondaryText.requestLayout()
            }
        }

        // Throws ClassCastException unless the view's context is an ActivityHost.
        host = itemView.context as ActivityHost
        placeType = type

        // Cleared so a reused holder does not keep the previous product's wishlist state; only the
        // wishlist branch below sets it again.
        isHighlighted = false

        // Replaced on every bind so the click always reports the product currently shown.
        root.setOnClickListener {
            onItemClick.invoke(data)
        }
        placeholder.isVisible = true
        skeleton.isGone = true

        // True when any position's stock is not 0, so a position with no size or no stock value
        // also counts as in stock; a missing positions list gives false.
        val isExistOnStore = data.positions?.any {
            it.size?.stock != 0
        } ?: false

        titleLabel.text = data.label.orEmpty()
        brandLabel.text = data.brand?.label.orEmpty()

        val imagePath = when (placeType) {
            // Every placement shows the first picture; the product-of-the-day branch is kept apart.
            MY_INTERTOP_PRODUCT_DAY -> data.media?.firstOrNull()?.url
            else -> data.media?.firstOrNull()?.url
        }
        // Without a URL the pending load is cleared and the drawable removed so a reused card does
        // not keep the previous image.
        if (imagePath != null) {
            Glide.with(image.context)
                .load(imagePath)
                .placeholder(ColorDrawable(image.context.getColor(R.color.gray_light)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(CenterCrop())
                .dontAnimate()
                .into(image)
        } else {
            Glide.with(image.context).clear(image)
            image.setImageResource(0)
        }

        // Price comes from the first position with a non-empty preferredId, else from priceInfo,
        // else from the first position; a preferred position with no price also falls through to
        // the next source.
        val priceItem = data.positions
            ?.firstOrNull { it.affiliates?.preferredId?.isNotEmpty() == true }
            ?.price ?: (data.priceInfo?.price ?: data.positions?.firstOrNull()?.price)

        priceItem?.let {
            val currencySign = it.currency.currencyIdToCurrencySign()
            val strPrice = currencySign.codeToPrice(it.value)

            price.text = strPrice
            price.isVisible = true

            // Green marks a regular price and red a reduced one, decided by whether oldValue is
            // present.
            price.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (it.oldValue == null) R.color.green
                    else R.color.red,
                )
            )
            // Invisible rather than gone, so the row keeps its space when there is no old price.
            oldPrice.isInvisible = it.oldValue == null
            it.oldValue?.let { oldVal ->
                oldPrice.text = SpannableString(
                    currencySign.codeToPrice(oldVal)
                ).apply {
                    setSpan(
                        StrikethroughSpan(), 0, length,
                        0
                    )
                }
            }
        }

        // Sizes appear only in these four placements and only for items whose type is not the
        // SERVICE kind.
        val isAllowedToShowSizes = type in listOf(
            WISHLIST, LISTING, MY_INTERTOP, MY_INTERTOP_WISHLIST
        )
        val testIsProduct = data.type != ProductKind.SERVICE.value

        if (testIsProduct && isAllowedToShowSizes) {
            /** отображаем размеры */
            var strSizes = SpannableStringBuilder()
            data.positions
                ?.forEach { position ->
                    val isVisible = (position.size?.stock ?: 0) > 0
                    // Each labelled size becomes its own span, black when stock is above 0 and
                    // gray otherwise; here a missing stock counts as 0, unlike the availability
                    // check above.
                    position.size?.label?.let {
                        val preferredSupplierId = position.affiliates?.preferredId
                        SpannableString(it).apply {
                            setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        if (isVisible) R.color.black
                                        else R.color.gray_hint
                                    )
                                ), 0, length,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // In LISTING a preferred-supplier size is set to 14 dip bold and moved
                            // to the front; inside apply, length is the label's own length, so the
                            // two-space gap lands right after it, e.g. "38  39  " with preferred
                            // 40 becomes "40  38  39  ", and a later preferred size goes before an
                            // earlier one.
                            strSizes = when {
                                preferredSupplierId.isNullOrEmpty().not()
                                        && placeType == LISTING -> {
                                    setSpan(
                                        AbsoluteSizeSpan(14, true),
                                        0, length,
                                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0, length,
                                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    strSizes.insert(0, this)
                                        .insert(length, SpannableString("  "))
                                }

                                else -> {
                                    // Every other size is appended in position order, each
                                    // followed by two spaces.
                                    strSizes.append(this)
                                        .append(SpannableString("  "))
                                }
                            }
                        }
                    }
                }
            badgesText.text = strSizes
            // Hidden when no size had a label, since the builder is then empty.
            badgesText.isVisible = strSizes.isNotBlank()
        } else {
            /** иначе скрываем */
            badgesText.isGone = true
        }

        val isAllowedToShowWishlistButton = type in listOf(
            WISHLIST, LISTING,
        )
        wishlistButton.isVisible = isAllowedToShowWishlistButton
        if (isAllowedToShowWishlistButton) {

            // The icon is reset on every bind before wishlightRemove may be applied, so a reused
            // button starts from the same drawable.
            wishlistButton.setImageDrawable(
                ContextCompat.getDrawable(wishlistButton.context, R.drawable.ic_wishlist_icon3)
            )

            val highlight = data
                .positions
                ?.firstOrNull { it.affiliates?.wishlistId != null }
            isHighlighted = highlight != null

            if (isHighlighted) {
                wishlightRemove(wishlistButton)
            }

            // isAdd is read from the field when tapped, so it reflects this holder's last bind;
            // the field is not changed here.
            wishlistButton.setOnClickListener {
                tracker.onWishlistClick(context = itemView.context, item = data, isAdd = !isHighlighted)
            }
        }

        /** кнопку корзины показываем только на странице корзины */
        val isVisibleCartButton = placeType in listOf(CART_PRODUCTS)
        cartButton.isVisible = isVisibleCartButton

        /** получаем данные для определения того, что нужно
         * показать - скидку или бейджи */
        val badges = data.badges
        // Only the first position's discount percent is used, defaulting to 0.0 when any step is
        // missing.
        val discount = data
            .positions
            ?.getOrNull(0)
            ?.price
            ?.discount
            ?.percent
            ?: 0.0
        val isNoDiscount = discount == 0.0
        val isNoBadges = badges.isNullOrEmpty()

        val con1 = isNoDiscount && isNoBadges
        val con2 = (badges?.size ?: 0) <= 1
        val isDiscountVisible = isExistOnStore && con1.not()
        // Primary shows when in stock with a discount or a badge; secondary shows when in stock
        // with both, or with two or more badges even out of stock. E.g. in stock with 20 percent
        // and one badge shows both, in stock with one badge only shows that badge in primary, out
        // of stock with two badges shows only the second.
        val isBadgesVisible = (isExistOnStore && isNoDiscount.not() && isNoBadges.not()) || con2.not()

        primaryText.isVisible = isDiscountVisible
        secondaryText.isVisible = isBadgesVisible

        if (isExistOnStore) {
            when {
                isNoDiscount.not() -> {
                    // The discount Double is formatted through the discount_within_page string
                    // resource.
                    primaryText.text = itemView.context.getString(
                        R.string.discount_within_page,
                        discount
                    )
                    secondaryText.text = badges?.firstOrNull()?.label?.text
                }

                isNoBadges.not() -> {
                    // get(0) cannot fail here because this branch runs only when badges is
                    // non-empty.
                    primaryText.text = badges?.get(0)?.label?.text
                    secondaryText.text = badges?.getOrNull(1)?.label?.text
                }
            }
        } else {
            // Only the second badge is written, matching the secondary label that stays visible
            // when two or more badges exist.
            secondaryText.text = badges?.getOrNull(1)?.label?.text
        }

        /** если мы находимся во вкладке "цвета" одного товара либо
         * "корзина", цвета товара не отображаем */
        val noShowColorsAndSku = placeType in listOf(
            COLORS_PRODUCTS, CART_PRODUCTS,
        )
        if (noShowColorsAndSku.not()) {
            /** отображаем цвет с цветом данного элемента */
            val colorHex = data.color?.firstOrNull()?.value
            // The first colour entry is parsed from hex; when it yields no colour the container is
            // made invisible.
            val intColor = colorHex?.fromHexToIntColor()
            if (intColor == null) {
                val noShowColorsInPlacement = true
                colorsContainer.isInvisible = noShowColorsInPlacement
            } else {
                // Children are removed first so a reused card does not collect earlier dots; the
                // product's own colour goes first, each dot followed by a spacer.
                colorsContainer.removeAllViews()

                val view = createColorDot(intColor)
                val space = createSpacer()

                colorsContainer.addView(view)
                colorsContainer.addView(space)
                colorsContainer.isVisible = true

                /** отображаем другие цвета, если они есть */
                val otherColors = data.varieties?.mapNotNull {
                    // Each variety contributes its first colour, and entries without a parsable
                    // colour are dropped.
                    val currenColorHex = it.colors?.firstOrNull()?.value

                    val currenIntColor = currenColorHex?.fromHexToIntColor()
                    if (currenIntColor == null) {
                        return@mapNotNull null
                    }

                    currenIntColor
                }
                if (otherColors.isNullOrEmpty().not()) {
                    // At most five variety dots are drawn and the rest are counted in a text, so 8
                    // parsed varieties give 5 dots and "+ 3".
                    val limit = 5
                    val colors = otherColors!!.take(limit)
                    val otherColorsAmount = otherColors.size - colors.size

                    colors.forEach {
                        val view = createColorDot(it)
                        val space = createSpacer()
                        colorsContainer.addView(view)
                        colorsContainer.addView(space)
                    }

                    if (otherColorsAmount > 0) {
                        val view = TextView(itemView.context)
                        view.text = "+ $otherColorsAmount"
                        view.setTextAppearance(
                            R.style.Badge
                        )
                        colorsContainer.addView(view)
                    }
                    colorsContainer.isVisible = true
                }
            }
        }


        // The overlay is shown only for out-of-stock items.
        overlay.isGone = isExistOnStore

        if (isExistOnStore) {
            /** товар в наличии */
            brandLabel.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.green)
            )
            titleLabel.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.black)
            )

            // Alpha is set in both branches so a reused image never keeps the faded 0.4 of an
            // earlier out-of-stock item.
            image.alpha = 1.0F
        } else {
            /** товар не в наличии */
            oldPrice.isGone = true
            // These run after the price, size and colour steps and override them, so an
            // out-of-stock card shows no prices, sizes or colour dots whatever was set above.
            price.isGone = true
            badgesText.isInvisible = true
            colorsContainer.isInvisible = true

            brandLabel.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.gray_medium)
            )
            titleLabel.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.gray_hint)
            )

            image.alpha = 0.4F
        }
    }

    /**
     * Builds a 16 by 16 dp circle filled with the given colour and outlined by a 1 dp stroke from
     * black_20_percents, set as the view's background.
     */
    fun createColorDot(color: Int): AppCompatImageView {
        val view = AppCompatImageView(itemView.context)

        val width = view.context.dpToPx(16)
        val height = view.context.dpToPx(16)
        view.layoutParams = ViewGroup.LayoutParams(width, height)

        val strokeWidth = view.context.dpToPx(1)
        val strokeColor = ContextCompat.getColor(
            view.context, R.color.black_20_percents,
        )

        val oval = GradientDrawable()
        oval.shape = GradientDrawable.OVAL
        oval.setColor(color)
        oval.setStroke(strokeWidth, strokeColor)
        view.background = oval

        return view
    }

    /**
     * A 6 dp wide gap, as tall as a colour dot, placed after each dot.
     */
    fun createSpacer(): Space {
        val space = Space(itemView.context)

        val width = itemView.context.dpToPx(6)
        val height = itemView.context.dpToPx(16)
        space.layoutParams = ViewGroup.LayoutParams(width, height)

        return space
    }
}
