package unnamed

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentCartBinding

/**
 * The cart screen's listeners and view helpers. Each item action works on the item's cart id; the
 * cart is reloaded by the repository afterwards, so the screen redraws from the new state.
 */
object CartUtils {

    /** True while the header image is fully shown, i.e. the app bar has not been scrolled away. */
    fun checkTitleVisible(binding: FragmentCartBinding): Boolean = binding.appBar.top == 0

    /** Price, discount and taxes of one item group; rows the server leaves out are hidden. */
    fun bindSummary(total: TotalsInfo, binding: ItemTotalsViews) {
        bindPrice(binding.priceValue, total.price, R.string.cart_price_format)
        bindPrice(binding.discountValue, total.discount, R.string.cart_discount_format)
        bindPrice(binding.taxesValue, total.taxes, R.string.cart_taxes_format)
    }

    private fun bindPrice(view: androidx.appcompat.widget.AppCompatTextView, price: PriceEntity?, format: Int) {
        val value = price?.value
        view.visibility = if (value == null) View.GONE else View.VISIBLE
        if (value != null) {
            val text = ParamUtils.formatPrice(ParamUtils.currencySymbol(price.currency), value)
            view.text = view.context.getString(format, text)
        }
    }

    /** The collapsed header leaves only the toolbar, which then shows the title. */
    class CollapseCallback(private val binding: FragmentCartBinding) : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val collapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
            binding.toolbarTitle.visibility = if (collapsed) View.VISIBLE else View.GONE
        }
    }

    /** A tap on the bottom bar scrolls to the totals of the cart. */
    class ApplyClickListener(private val fragment: CartFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val binding = fragment.binding
            binding.appBar.setExpanded(false)
            binding.scrollView.smoothScrollTo(0, binding.summaryBlock.top)
        }
    }

    /** Pull to refresh reloads the cart; the loading state replaces the spinner of the gesture. */
    class MultiCallback(private val fragment: CartFragment) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            fragment.binding.swipeRefresh.isRefreshing = false
            fragment.cartViewModel.refresh()
        }
    }

    /**
     * Signed-in users go to the checkout. Guests sign in first: the "open_checkout" flag makes the
     * main screen open the checkout once sign-in (request 761) comes back.
     */
    class ClickHandler5(private val fragment: CartFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val preferences = fragment.cartViewModel.preferences
            if (preferences.isAuthorized()) {
                fragment.helper.openCheckout(true)
            } else {
                PrefsUtils.put(preferences.prefs, "open_checkout", true)
                fragment.helper.openAuth(761)
            }
        }
    }

    /** The heart moves the position to the wishlist; the filled heart shows at once. */
    class SummaryClickListener(
        private val fragment: CartFragment,
        private val binding: SellerItemViews,
        private val item: ProductEntity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val positionId = item.entity?.position?.id ?: return
            binding.wishButton.setImageResource(R.drawable.ic_heart_filled)
            binding.wishButton.setOnClickListener(null)
            fragment.cartViewModel.addToWishList(positionId)
        }
    }

    /**
     * At quantity 1 the item's button removes it: the row leaves its group at once (and the
     * seller's block when it was the seller's last item), then the position is deleted.
     */
    class ExpandListener(
        private val cartId: String?,
        private val fragment: CartFragment,
        private val item: ProductEntity,
        private val groupContainer: LinearLayout,
        private val binding: SellerItemViews,
        private val sellerBinding: SellerGroupViews
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val id = cartId ?: return
            binding.root.animate().alpha(0f).setDuration(200L).start()
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                delay(200L)
                groupContainer.removeView(binding.root)
                if (groupContainer.childCount == 0 && sellerBinding.container.childCount <= 1) {
                    (sellerBinding.root.parent as? LinearLayout)?.removeView(sellerBinding.root)
                }
            }
            fragment.cartViewModel.deletePosition(id)
        }
    }

    /** Above quantity 1 the item's button opens the editor, where another quantity is chosen. */
    class DispatchClickListener(
        private val fragment: CartFragment,
        private val item: ProductEntity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val editor = CartEditProductFragment()
            editor.arguments = Bundle().apply { putParcelable(CartEditProductFragment.GC_CART_ITEM, item) }
            fragment.helper.showFragment(editor)
        }
    }

    /** The cross removes the item after the user confirms. */
    class ClickHandler2(
        private val fragment: CartFragment,
        private val item: ProductEntity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val cartId = item.entity?.position?.affiliates?.cartId ?: return
            fragment.showConfirmDialog(fragment.getString(R.string.cart_delete_confirm)) {
                fragment.cartViewModel.deletePosition(cartId)
            }
        }
    }

    /** The picture opens the product of the cart item. */
    class ProductRemoveListener(
        private val item: ProductEntity,
        private val fragment: CartFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.helper.openCartProduct(item)
        }
    }

    /** Links of the totals block open in the app's web page screen. */
    class OpenLinkListener(private val fragment: CartFragment) : (String) -> Unit {
        override fun invoke(url: String) {
            fragment.helper.openLink(url, fragment.getString(R.string.cart_bonus_top_info))
        }
    }
}
