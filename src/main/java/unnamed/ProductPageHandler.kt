/*
 * Handles results for the product screen, with the branch fixed at construction deciding how the
 * argument is cast and used. Branch 0 maps a selected ProductPosition to favorite, cart,
 * availability and button states plus price and bonus; branch 1 opens an installment-credit sheet
 * leading to the payment options screen; branch 2 shows an error; branch 3 toggles the add-to-cart
 * button; branch 4 reloads the product page after success; any other value handles an add-to-cart
 * reply. All output goes through the fragment's viewModel LiveData and binding views.
 */
package unnamed

import ua.callelix.intertop.R

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import java.util.HashMap
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout

/**
 * Each instance serves one branch, so the argument passed in must have the type that branch casts
 * to, or the cast throws.
 */
class ProductPageHandler(
    val fragment: ProductScreen, val branch: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val productSize = arg as ProductPosition
                val size = productSize.size
                // An entry counts as wished or in cart when its affiliate id is non-null and
                // non-empty; null affiliates count as neither.
                val inWishList = !productSize.affiliates?.wishlistId.isNullOrEmpty()
                val inCart = !productSize.affiliates?.cartId.isNullOrEmpty()
                when {
                    inWishList -> {
                        fragment.viewModel.favoriteState.postValue(ProductScreen.FavoriteState.FAVORITE)
                    }
                    else -> {
                        fragment.viewModel.favoriteState.postValue(ProductScreen.FavoriteState.UN_FAVORITE)
                    }
                }
                when {
                    inCart -> {
                        fragment.viewModel.inCartState.postValue(true)
                    }
                    // A null size also passes this test, since null is not equal to 0, so an
                    // unknown quantity is treated as available.
                    size?.quantity != 0 -> {
                        fragment.viewModel.availableState.postValue(true)
                    }
                    else -> {
                        fragment.viewModel.allSoldState.postValue(true)
                    }
                }
                // Without a pending update the button state is cleared to null instead of being
                // recomputed.
                if (fragment.viewModel.hasPendingUpdate) {
                    fragment.viewModel.buttonState.postValue(
                        when {
                            inCart -> AddToCartButtonLayout.ButtonState.ADD_TO_CART
                            size?.quantity != 0 -> when {
                                productSize.availableInStore == true -> AddToCartButtonLayout.ButtonState.AVAILABILITY_IN_STORE
                                productSize.reservable == true -> AddToCartButtonLayout.ButtonState.RESERVE
                                else -> AddToCartButtonLayout.ButtonState.ADD_TO_CART
                            }
                            else -> if (inWishList) AddToCartButtonLayout.ButtonState.REMOVE_FROM_WISHLIST
                            else AddToCartButtonLayout.ButtonState.ADD_TO_WISHLIST
                        }
                    )
                } else {
                    fragment.viewModel.buttonState.postValue(null)
                }
                fragment.binding.priceLayout.setPrice(productSize.price)
                fragment.showBonus(productSize.bonus)
            }

            1 -> {
                val credit = arg as InstallmentCredit
                val mSize = fragment.binding.sizeLayout.selectedButton
                // With no size selected the user is told so and the selection is reset before any
                // sheet opens.
                if (mSize == null) {
                    fragment.binding.sizeLayout.showMessage(fragment.getString(R.string.no_size_selected))
                    fragment.resetSelection()
                    return
                }
                fragment.viewModel.brandsRepository.refresh()
                // Set by the listener when the user picks a credit option and read only when
                // Proceed is tapped, so it stays null if nothing was picked.
                var selectedCredit: InstallmentCredit? = null
                SelectionBottomSheet.Factory.newInstance(
                    fragment.getString(R.string.installment_credit_warn),
                    null,
                    ButtonList(
                        SheetButton(
                            fragment.getString(R.string.proceed), false, SheetButtonAction {
                                // The chosen credit and the fragment's size guides are passed as
                                // arguments to the payment options screen.
                                val b = Bundle().apply {
                                    putParcelable(RangeFinalListener.INSTALLMENT_CREDIT, selectedCredit)
                                    putParcelable(RangeFinalListener.SIZE_GUIDE, fragment.sizeGuides)
                                }
                                val payFragment = PaymentSpecOptionsScreen()
                                payFragment.arguments = b
                                payFragment.showMe(fragment.parentFragmentManager, "payTohDone")
                            }),
                        null
                    ),
                    null,
                    fragment.RangeFinalListener(credit) { selectedCredit = it },
                    22
                ).show(fragment.childFragmentManager, null)
            }

            2 -> {
                // Null text does nothing; otherwise loading stops and an empty string is replaced
                // by the generic error text before being shown.
                val text = arg as String?
                if (text != null) {
                    fragment.viewModel.buttonState.postValue(AddToCartButtonLayout.ButtonState.STOP_LOADING)
                    var message = text
                    if (message.isEmpty()) message = fragment.getString(R.string.error)
                    fragment.binding.sizeLayout.showMessage(message)
                }
            }

            3 -> {
                val isEnabled = arg as Boolean
                fragment.binding.addToCartButton.binding.button.isEnabled = isEnabled
            }

            4 -> {
                // Only an explicit true triggers the reload; false, null or a product without an
                // id are ignored.
                val isSuccess = arg as Boolean?
                if (isSuccess == true) {
                    fragment.productEntity.id?.let { id ->
                        val viewModel = fragment.viewModel
                        // The reload uses an empty parameter map and runs in the view model's
                        // scope.
                        val params = HashMap<String, String>()
                        viewModel.viewModelScope.launch {
                            viewModel.addLoadProductPageItem(id, params).invoke()
                        }
                    }
                }
            }

            else -> {
                // Blank text means the add-to-cart call succeeded; non-blank text is an error
                // shown under the sizes, with the button returned to ADD_TO_CART.
                val text = arg as String?
                if (text != null) {
                    if (text.isBlank()) {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch {
                            unnamed.CheckQuantityInCartContinuation().invoke()
                        }
                        val sizeLayout = fragment.binding.sizeLayout
                        sizeLayout.binding.comeOutSoon.visibility = View.GONE
                        val selectedSizeView: View? = sizeLayout.selectedButton
                        // The selected size view carries its ProductPosition as a tag; its
                        // affiliates get a placeholder cartId so branch 0 later treats it as in
                        // cart, while other ids are kept and cartItemId is cleared.
                        val position = selectedSizeView?.tag as ProductPosition?
                        if (position != null) {
                            val affiliates = position.affiliates
                            if (affiliates == null) {
                                position.affiliates = Affiliates(
                                    wishlistId = null,
                                    reserveId = null,
                                    cartId = "some_id",
                                    preferredId = null,
                                    cartItemId = null
                                )
                            } else {
                                position.affiliates = Affiliates(
                                    wishlistId = affiliates.wishlistId,
                                    reserveId = affiliates.reserveId,
                                    cartId = "some_id",
                                    preferredId = affiliates.preferredId,
                                    cartItemId = null
                                )
                            }
                        }
                        // The screen switches to the in-cart state directly instead of waiting for
                        // a reload.
                        fragment.viewModel.inCartState.postValue(true)
                        fragment.viewModel.buttonState.postValue(AddToCartButtonLayout.ButtonState.ADD_TO_CART)
                    } else {
                        fragment.binding.sizeLayout.showMessage(text)
                        fragment.viewModel.buttonState.postValue(AddToCartButtonLayout.ButtonState.ADD_TO_CART)
                    }
                }
            }
        }
    }
}
