/*
 * Dispatches one observer callback by variant. Variant 0 reacts to a boolean by selecting a
 * catalog tab or clearing the size choice. Variant 1 fills the product's extra sections and
 * reorders them, and 2 toggles the progress view. Variant 3 reconciles cart, favorite and wishlist
 * state after a product update, 4 forwards a block payload, and any other value opens a size table
 * page. Branches reach views through screen.binding() or screen.catalogView() and state through
 * screen.viewModel().
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout

// Handles several product screen observers, picked by variant
class ProductScreenHandler(val screen: ProductScreen, val variant: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts p1 to the type its variant expects, so a value of another type throws;
     * variants 0, 2 and 4 use non-null casts, so a null p1 throws there too.
     */
    override fun invoke(p1: Any?): Any? {
        val screen = screen
        when (variant) {
            0 -> {
                // True selects catalog tab index 2, and false clears the size choice by passing
                // null.
                if (p1 as Boolean) {
                    screen.catalogView().selectTab(2)
                } else {
                    screen.binding().linearLayout23.handleSizeChoice(null)
                }
            }
            1 -> {
                // Each part of the extras is applied only when it is non-null, so an absent part
                // leaves that view's current data as it was.
                val extras = p1 as ProductExtras?
                extras?.agreements()?.let { screen.binding().agreementsView.setData(it) }
                extras?.blocks()?.let { blocks ->
                    val listings = blocks.filter { it.type() == "listing" }
                    screen.binding().additionalItemsView.setItems(listings, RecommendationType.SIMILAR_PRODUCTS)
                    screen.binding().additionalItemsView.setOnProductClick(SimilarProductClickListener(screen, 1))
                }
                extras?.additionalSets()?.let {
                    screen.binding().additionalSetsView.setData(it)
                    screen.binding().additionalSetsView.setOnProductClick(AdditionalSetClickListener(screen, 1))
                }
                extras?.infoItems()?.let { screen.binding().infoListView.setData(it) }
                extras?.installmentInfo()?.let { screen.binding().installmentPaymentsView.setData(it) }
                extras?.sectionOrder()?.let { sections ->
                    // Re-add the sections in the order given by the server
                    screen.binding().sectionsContainer.removeAllViews()
                    // Names with a mapped view are appended in list order, while "delivery_info",
                    // "deal" and unknown names add nothing; for example ["brand", "deal",
                    // "description"] leaves brandView followed by descriptionView.
                    for (section in sections) {
                        val layout: ConstraintLayout? = when (section) {
                            "description" -> screen.binding().descriptionView
                            "delivery_info" -> null
                            "additional_sets" -> screen.binding().additionalSetsView
                            "deal" -> null
                            "brand" -> screen.binding().brandView
                            "agreements" -> screen.binding().agreementsView
                            "additional_items" -> screen.binding().additionalItemsView
                            "specifications" -> screen.binding().specificationsView
                            "installment_payments" -> screen.binding().installmentPaymentsView
                            else -> null
                        }
                        if (layout != null) {
                            screen.binding().sectionsContainer.addView(layout)
                        }
                    }
                }
            }
            2 -> {
                screen.binding().progressView.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
            }
            3 -> {
                val product = p1 as ProductEntity?
                if (product != null && product.id() == screen.productEntity.id()) {
                    val currentChosenPosition = screen.binding().linearLayout23.getCurrentChosenPosition()
                    val viewModel = screen.viewModel()
                    val cartState = viewModel.addToCartState
                    // This is true only when the stock quantity is exactly 0; a null position,
                    // stock or quantity gives false.
                    val outOfStock = currentChosenPosition?.stock()?.quantity() == 0
                    val chosenSizeId = currentChosenPosition?.sizeId()
                    var handled = false
                    if (currentChosenPosition != null && chosenSizeId != null) {
                        val chosenWishlistId = currentChosenPosition.wishlistItem()?.id()
                        val matchedSize = product.sizes()?.firstOrNull { it.sizeId() == chosenSizeId }
                        if (matchedSize != null) {
                            val matchedWishlistId = matchedSize.wishlistItem()?.id()
                            // The wishlist entry for the chosen size changed. In stock, the button
                            // just stops loading; out of stock, it switches to add or remove from
                            // wishlist. Either way the favorite state follows matchedWishlistId,
                            // and the wishlist and product are reloaded.
                            if (chosenWishlistId != matchedWishlistId) {
                                if (!outOfStock) {
                                    cartState.update(AddToCartButtonLayout.ButtonState.STOP_LOADING)
                                } else if (matchedWishlistId == null) {
                                    cartState.update(AddToCartButtonLayout.ButtonState.ADD_TO_WISHLIST)
                                } else {
                                    cartState.update(AddToCartButtonLayout.ButtonState.REMOVE_FROM_WISHLIST)
                                }
                                val favoriteState = viewModel.favoriteState
                                if (matchedWishlistId == null) {
                                    favoriteState.update(ProductScreen.FavoriteState.UN_FAVORITE)
                                } else {
                                    favoriteState.update(ProductScreen.FavoriteState.FAVORITE)
                                }
                                viewModel.refreshWishlist()
                                viewModel.refreshProduct()
                            } else {
                                cartState.update(AddToCartButtonLayout.ButtonState.STOP_LOADING)
                            }
                            handled = true
                        }
                    }
                    // With no chosen size, or no size in the product that matches it, the button
                    // still leaves its loading state.
                    if (!handled) {
                        cartState.update(AddToCartButtonLayout.ButtonState.STOP_LOADING)
                    }
                    val sizeLayout = screen.binding().linearLayout23
                    sizeLayout.binding.progressBar.visibility = View.GONE
                    // This copies the fresh wishlist item onto the SizePosition tag of the
                    // selected size view, so later reads of that tag see the updated state.
                    val selectedSize = sizeLayout.selectedSizeView?.tag as SizePosition?
                    if (selectedSize != null) {
                        product.sizes()?.forEach { size ->
                            if (size.sizeId() == selectedSize.sizeId()) {
                                selectedSize.setWishlistItem(size.wishlistItem())
                            }
                        }
                    }
                    // The rate prompt appears only when the screen asks for it, the prompt is not
                    // disabled, and the stored time has passed.
                    if (screen.shouldCheckPrompt) {
                        val context = screen.binding().root.context
                        if (!ReviewPrompt.isDisabled(context)) {
                            val lastPromptTime = screen.viewModel().preferences.lastPromptTime()
                            // More than one day (in milliseconds) after the stored time
                            if (TimeSource.nowMillis() > lastPromptTime + 86400000L) {
                                screen.catalogView().showRatePrompt()
                            }
                        }
                    }
                }
            }
            4 -> {
                val block = p1 as ProductBlock
                // payload() is read twice, and the !! depends on the second read also returning
                // non-null.
                if (block.payload() != null) {
                    val viewModel = screen.viewModel()
                    viewModel.onBlockSelected(block.payload()!!)
                }
            }
            else -> {
                // p1 is a unit name here. A null or empty size table code, or a unit of WEIGHT or
                // VOLUME, opens nothing.
                val unit = p1 as String?
                val sizeTableCode = screen.productEntity.sizeTable()?.code()
                if (!sizeTableCode.isNullOrEmpty()) {
                    if (unit != "WEIGHT" && unit != "VOLUME") {
                        val languageCode = screen.viewModel().preferences.languageCode()
                        // A missing product id becomes an empty string, and a null token is
                        // replaced by a fixed placeholder before both are formatted into the page
                        // address.
                        val productId = screen.productEntity.id() ?: ""
                        val token = screen.viewModel().preferences.authToken()
                        val url = screen.getString(
                            2131952321, "https://api.shop.example/api/mobile/v3/", languageCode, sizeTableCode,
                            productId, token ?: "token"
                        )
                        screen.catalogView().openWebPage(url, screen.getString(2131952320), null)
                    }
                }
            }
        }
        // Every variant returns Unit.
        return Unit
    }
}
