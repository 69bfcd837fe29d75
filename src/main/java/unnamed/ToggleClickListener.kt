/*
 * Routes click events to one of many screen actions chosen by the integer kind given at
 * construction. onClick casts target to the type that kind expects and passes it to a small
 * private handler, so a target of the wrong type throws ClassCastException. The handlers mostly
 * navigate back, expand or collapse sections, clear inputs, launch coroutines on a view model's
 * scope, or validate input before submitting it. No state is kept beyond target and kind.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.View

import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity
import ua.callelix.intertop.ui.product.views.AgreementsDataLayout
import ua.callelix.intertop.ui.views.input.label.LabelMultilineTextField

/**
 * target is typed Any? so one class can serve every screen; kind alone decides how it is cast and
 * used.
 */
class ToggleClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any kind value not matched by a branch falls to the final else and is treated as an
        // OrderDetailsFragment.
        when (kind) {
            0 -> {
                toggleAgreements((target as AgreementsHolder))
            }
            1 -> {
                (target as AgreementsDataLayout).sellerClickListener.invoke()
            }
            2 -> {
                (target as BarcodeScannerActivity).finish()
            }
            3 -> {
                ((target as ShimmerListFragment).navigation.value as ActivityHost).navigateBack()
            }
            4 -> {
                closeBrands((target as BrandsFragment))
            }
            5 -> {
                openCheckout((target as CartFragment))
            }
            6 -> {
                closeSettings((target as SettingsFragment))
            }
            7 -> {
                closeDrawer((target as DrawerFragment))
            }
            8 -> {
                resetHost((target as ResettableHostFragment))
            }
            9 -> {
                clearSearch((target as SearchInputView))
            }
            10 -> {
                openCartSummary((target as CartSummaryFragment))
            }
            11 -> {
                closeCoupon((target as CouponFragment))
            }
            12 -> {
                openBanner((target as BannerHolder))
            }
            13 -> {
                proceedDeepLink((target as DeepLinkViewHolder))
            }
            14 -> {
                selectCity((target as CityFragment))
            }
            15 -> {
                closeCityList((target as CityListFragment))
            }
            16 -> {
                applyDeliveryType((target as DeliveryTypesFragment))
            }
            17 -> {
                toggleDescription((target as DescriptionBinding))
            }
            19 -> {
                togglePrice((target as PriceHolder))
            }
            20 -> {
                launchFavoritesRequest((target as FavoritesFragment))
            }
            21 -> {
                loadViewedProducts((target as FavoriteViewedFragment))
            }
            22 -> {
                resetCheckout((target as CheckoutFragment2))
            }
            23 -> {
                clickClearButton((target as LabelMultilineTextField))
            }
            24 -> {
                closeListing((target as ListingFragment))
            }
            25 -> {
                confirmDate((target as com.google.android.material.datepicker.d))
            }
            26 -> {
                reloadMyIntertop((target as MyIntertopFragment))
            }
            27 -> {
                openPromoMysteryLink((target as PromoMysteryFragment))
            }
            28 -> {
                confirmCode((target as OverlayFragment))
            }
            else -> {
                openOrderProduct((target as OrderDetailsFragment))
            }
        }
    }

    /**
     * Expands or collapses the agreements content and flips the header arrow to match.
     */
    private fun toggleAgreements(agreementsHolder: AgreementsHolder) {
        val view = agreementsHolder.content
        // Visibility is read before animating: a visible view collapses with 300L, otherwise it
        // expands with 0L.
        if (view.visibility == View.VISIBLE) {
            ViewUtils2.collapseWithDefaults(view, 300L, 2)
        } else {
            ViewUtils2.expandWithDefaults(view, 0L, 3)
        }
        // The arrow is chosen from the visibility read after the animation call, so it reflects
        // whatever state that call leaves the view in; visible gives the up arrow, anything else
        // the down arrow.
        agreementsHolder.header.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (view.visibility == View.VISIBLE) R.drawable.ic_arrow_up_gray else R.drawable.ic_arrow_down_gray,
            0
        )
    }

    /**
     * An authorized user goes straight to checkout; otherwise the open_checkout flag is written to
     * shared preferences and navigation goes to destination 761.
     */
    private fun openCheckout(cartFragment: CartFragment) {
        if (cartFragment.viewModel.preferences.isAuthorized()) {
            cartFragment.mainNavigation.openCheckout(true)
        } else {
            PreferenceUtils.put(
                cartFragment.viewModel.preferences.sharedPreferences,
                "open_checkout",
                true
            )
            cartFragment.mainNavigation.navigateTo(761)
        }
    }

    private fun closeBrands(brandsFragment: BrandsFragment) {
        (brandsFragment.navigation.value as ActivityHost).navigateBack()

    }

    private fun closeSettings(settingsFragment: SettingsFragment) {
        (settingsFragment.navigation.value as ActivityHost).navigateBack()
    }

    /**
     * The keyboard is hidden before navigating back so it does not stay open over the previous
     * screen.
     */
    private fun closeDrawer(drawerFragment: DrawerFragment) {
        FlowUtil.hideKeyboard(drawerFragment.requireActivity())
        (drawerFragment.navigation.value as ActivityHost).navigateBack()
    }

    private fun resetHost(resettableHostFragment: ResettableHostFragment) {
        (resettableHostFragment.navigation.value as Resettable).reset()
    }

    private fun clearSearch(searchInputView: SearchInputView) {
        val editText = searchInputView.editText
        // With no edit text nothing happens; otherwise the text is cleared first and onTextCleared
        // runs afterwards, seeing an empty field.
        if (editText != null) {
            editText.text?.clear()
            searchInputView.onTextCleared()
        }
    }

    private fun openCartSummary(cartSummaryFragment: CartSummaryFragment) {
        CartViewModel.openWithDefaults(cartSummaryFragment.navigation.value as CartViewModel, null, 5)
    }

    private fun closeCoupon(couponFragment: CouponFragment) {
        (couponFragment.navigation.value as ActivityHost).navigateBack()
    }

    private fun openBanner(bannerHolder: BannerHolder) {
        bannerHolder.open()
    }

    private fun proceedDeepLink(deepLinkViewHolder: DeepLinkViewHolder) {
        deepLinkViewHolder.navigation.proceed()
    }

    /**
     * The keyboard is hidden, then the selected id and title are passed on; both are cast to
     * String, so a null or non-String value throws.
     */
    private fun selectCity(cityFragment: CityFragment) {
        FlowUtil.hideKeyboard(cityFragment.requireActivity())
        (cityFragment.navigation.value as CartViewModel).openWith(
            cityFragment.selectedId.value as String,
            cityFragment.selectedTitle.value as String
        )
    }

    private fun closeCityList(cityListFragment: CityListFragment) {
        (cityListFragment.navigation.value as CartViewModel).close()
    }

    /**
     * Acts only while the confirm button is activated; the delivery info supplies an id, the first
     * shop's id and the first option's value, each falling back to an empty string when missing.
     */
    private fun applyDeliveryType(deliveryTypesFragment: DeliveryTypesFragment) {
        val delivery = deliveryTypesFragment.deliveryType
        if (deliveryTypesFragment.binding.confirmButton.isActivated) {
            val id = deliveryTypesFragment.deliveryViewModel.deliveryInfo.value?.id ?: ""
            val shopId = deliveryTypesFragment.deliveryViewModel.deliveryInfo.value?.shops?.get(0)?.id ?: ""
            val valueOf = deliveryTypesFragment.deliveryViewModel.deliveryInfo.value?.options?.get(0)?.value ?: ""
            // With an empty id the button is deactivated and the screen stays open; otherwise the
            // choice is saved, the order view model refreshed and navigation goes back.
            if (id.isNotEmpty()) {
                // States are keyed by the delivery type's value: an existing state gets a new
                // bonusInfo, and a missing one is inserted as a new ItemState carrying it.
                val itemState = deliveryTypesFragment.orderViewModel.deliveryStates[delivery.value as String]
                if (itemState != null) {
                    itemState.bonusInfo =
                        BonusInfo(
                            valueOf,
                            id,
                            shopId
                        )
                } else {
                    deliveryTypesFragment.orderViewModel.deliveryStates[delivery.value as String] =
                        ItemState(
                            delivery.value as String,
                            bonusInfo = BonusInfo(valueOf, id, shopId)
                        )
                }
                deliveryTypesFragment.orderViewModel.refresh()
                deliveryTypesFragment.mainNavigation.navigateBack()
            } else {
                deliveryTypesFragment.binding.confirmButton.isActivated = false
            }
        }
    }

    /**
     * Opens the product of the order's first item in its first group; getOrNull keeps empty lists
     * from throwing, and a null order, product or order id means nothing happens.
     */
    private fun openOrderProduct(orderDetailsFragment: OrderDetailsFragment) {
        val order = orderDetailsFragment.viewModel.order.value
        if (order != null) {
            val id = order.groups?.getOrNull(0)?.items?.getOrNull(0)?.product
            if (id != null) {
                val orderPublicId = order.id
                if (orderPublicId != null) {
                    orderDetailsFragment.navigator.openProduct(
                        id,
                        orderPublicId, orderDetailsFragment.source
                    )
                }
            }
        }
    }

    /**
     * Same expand or collapse and arrow logic as toggleAgreements, applied to the description
     * content and header.
     */
    private fun toggleDescription(descriptionBinding: DescriptionBinding) {
        val view = descriptionBinding.content
        if (view.visibility == View.VISIBLE) {
            ViewUtils2.collapseWithDefaults(view, 300L, 2)
        } else {
            ViewUtils2.expandWithDefaults(view, 0L, 3)
        }
        descriptionBinding.header.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (view.visibility == View.VISIBLE) R.drawable.ic_arrow_up_gray else R.drawable.ic_arrow_down_gray,
            0
        )
    }

    private fun togglePrice(priceHolder: PriceHolder) {
        priceHolder.toggle()
    }

    /**
     * Launches FavoritesRequestCoroutine for the fragment's item id on the scope that scopeOf
     * returns for its view model.
     */
    private fun launchFavoritesRequest(favoritesFragment: FavoritesFragment) {
        val viewModel = favoritesFragment.viewModel
        val itemId = favoritesFragment.itemId
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), FavoritesRequestCoroutine(viewModel, itemId, null))
    }

    /**
     * The view model value is cast to ViewedProductsViewModel before GetViewedProductsCoroutine is
     * launched on its scope.
     */
    private fun loadViewedProducts(favoriteViewedFragment: FavoriteViewedFragment) {
        val viewModel = favoriteViewedFragment.viewModel.value as ViewedProductsViewModel
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), GetViewedProductsCoroutine(viewModel, null))
    }

    /**
     * Refreshes the host's subscription manager first, then resets and finally clears the checkout
     * state, in that order.
     */
    private fun resetCheckout(checkoutFragment2: CheckoutFragment2) {
        (checkoutFragment2.hostFragment.navigation.value as SubscriptionManager).refresh()
        checkoutFragment2.checkoutState.reset()
        checkoutFragment2.checkoutState.clear()
    }

    /**
     * Delegates to the clear button's own click handling instead of repeating its logic here.
     */
    private fun clickClearButton(labelMultilineTextField: LabelMultilineTextField) {
        labelMultilineTextField.binding.clearButton.performClick()
    }

    private fun closeListing(listingFragment: ListingFragment) {
        (listingFragment.navigation.value as ActivityHost).navigateBack()
    }

    /**
     * For each element of datePicker.a, m().Y0() runs before that element's onConfirm; dismiss
     * follows the loop and runs even when the collection is empty.
     */
    private fun confirmDate(datePicker: com.google.android.material.datepicker.d) {
        val it = datePicker.a.iterator()
        while (it.hasNext()) {
            val listener = it.next()
            datePicker.m().Y0()
            listener.onConfirm()
        }
        datePicker.dismiss()
    }

    private fun reloadMyIntertop(myIntertopFragment: MyIntertopFragment) {
        myIntertopFragment.viewModel.reload()
    }

    /**
     * A null promotion or action passes a null link to openPromotionLink.
     */
    private fun openPromoMysteryLink(promoMysteryFragment: PromoMysteryFragment) {
        // Routes exactly like DiscountFragment's button, using the promotion's link.
        (promoMysteryFragment.navigation.value as ActivityHost).openPromotionLink(promoMysteryFragment.promotion?.action?.link)
    }

    /**
     * Acts only while the confirm button is activated; the keyboard, the error and the input focus
     * are cleared before the code is checked.
     */
    private fun confirmCode(overlayFragment: OverlayFragment) {
        if (overlayFragment.binding.confirmButton.isActivated) {
            FlowUtil.hideKeyboard(overlayFragment.requireActivity())
            overlayFragment.showError(false)
            overlayFragment.binding.codeInput.clearFocus()
            val text = overlayFragment.binding.codeInput.getText()
            // The code must be exactly four characters; for example "123" skips submission and
            // shows invalid_fp_message through showError(true).
            if (text.length == 4) {
                // The button is deactivated and progress shown before verification starts, so
                // repeated clicks do nothing while it runs.
                overlayFragment.binding.confirmButton.isActivated = false
                overlayFragment.binding.progress.setVisibility(View.VISIBLE)
                val checkoutViewModel =
                    overlayFragment.viewModel.value as CheckoutViewModel
                val phone = checkoutViewModel.phone.value
                // Verification starts only with a non-null, non-empty phone from the checkout view
                // model; otherwise only errorMessage is updated.
                if (phone != null && phone.isNotEmpty()) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.scopeOf(checkoutViewModel),
                        VerifyCodeCoroutine(checkoutViewModel, phone, text, null)
                    )
                } else {
                    checkoutViewModel.errorMessage.update("")
                }
            } else {
                overlayFragment.binding.errorText.text = overlayFragment.getString(R.string.invalid_fp_message)
                overlayFragment.showError(true)
            }
        }
    }
}
