/*
 * Packs several two-argument UI callbacks into one function object, chosen by the id set at
 * construction. The target is the fragment, layout, binding or context that the chosen callback
 * acts on. The callbacks record a click position and transitions, forward product clicks, write
 * fragment results into a card number or promo code field, and pass a key and value to a screen's
 * view model.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import androidx.lifecycle.ViewModelProvider
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel
import ua.callelix.intertop.ui.product.views.ColorsLayout

class SwitchFunction2(
    val target: Any?,
    val id: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The id picks the callback. target, p1 and p2 must have the types cast for that id, or a
        // ClassCastException is thrown. Any id above 6 is treated as a product-list click.
        return when (id) {
            0 -> {
                val fragment = target as BrandsFragment
                val top = p1 as Int
                val viewBounds = p2 as Rect
                // The click's top is kept in the view model, so it lasts beyond this callback.
                fragment.viewModel.lastClickTop = top
                val slideTransition_enter = ProductScreenTransition()
                slideTransition_enter.setDuration(700)
                slideTransition_enter.interpolator = EaseInterpolator()
                // The epicenter is fixed to the clicked view's bounds, so the exit transition
                // spreads out from that view.
                slideTransition_enter.setEpicenterCallback(object : Transition.EpicenterCallback() {

                    override fun onGetEpicenter(transition: Transition): Rect? {
                        return viewBounds
                    }
                })
                fragment.exitTransition = slideTransition_enter
                // Both transitions last 700 ms, so leaving and coming back take the same time.
                fragment.reenterTransition = Fade().setDuration(700)
                Unit
            }
            1 -> {
                val layout = target as ColorsLayout
                val product = p1 as ProductEntity
                val pos = p2 as Int
                layout.onProductClick.onClick(product, pos, ProductClickSource.COLORS)
                Unit
            }
            2 -> {
                val context = target as Context
                // Returns the context cast to Application; a context of any other kind throws.
                context as Application
            }
            3 -> {
                val fragment = target as PaymentTypesFragment
                val bundle = p2 as Bundle
                val bundleCardNumber = bundle.getString("bundleKeyNumber")
                // A missing card number leaves the adapter untouched.
                if (bundleCardNumber != null) {
                    val adapter = fragment.adapter
                    // getOrNull skips the write when selectedId is out of range, for example
                    // selectedId 3 with 2 items; the item is still redrawn below.
                    adapter.items.getOrNull(adapter.selectedId)
                        ?.paymentData
                        ?.cardNumber = bundleCardNumber
                    adapter.updateItem(adapter.selectedId)
                }
                Unit
            }
            4 -> {
                val binding = target as PreOrderBinding
                val bundle = p2 as Bundle
                // A missing promo code clears the field rather than leaving the old text.
                binding.promoCode.setText(bundle.getString("bundleKeyPromoCode") ?: "")
                Unit
            }
            5 -> {
                val screen = target as ProductScreen
                val key = p1 as String
                val value = p2 as String
                screen.viewModel.handleResult(key, value, null)
                Unit
            }
            6 -> {
                val fragment = target as GenderFragment
                val product = p1 as ProductEntity
                val pos = p2 as Int
                fragment.binding.searchInput.run {
                    // Focus and the keyboard are cleared before the product opens.
                    clearFocus()
                    FlowUtil.hideKeyboard(this)
                }
                fragment.mainViewModel.openProduct(product, null)
                // This case differs from the product-list case only in this click source and the
                // clearing of the search field.
                fragment.viewModel.tracker.trackProductClick(product, pos, ProductClickSource.GENDER)
                Unit
            }
            else -> {
                val fragment = target as ProductListFragment
                val product = p1 as ProductEntity
                val pos = p2 as Int
                fragment.mainViewModel.openProduct(product, null)
                fragment.viewModel.tracker.trackProductClick(product, pos, ProductClickSource.PRODUCT_LIST)
                Unit
            }
        }
    }
}
