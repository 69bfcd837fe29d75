/*
 * Renders the shopping cart screen from a stream of cart states held by a view model.
 * onViewCreated sets up insets, the header image, listeners and the hidden summary sections, then
 * calls bindViewModel, which collects cartViewModel.state while the view is at least STARTED and
 * passes each state to bindCartState. bindCartState shows a loading animation while the cart has
 * no groups; otherwise it rebuilds the seller, group and item rows from scratch, then fills the
 * bottom total. Recommendations and additional items are bound in both cases. showConfirmDialog is
 * a public helper that shows a yes/cancel prompt and runs a callback only on yes.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.databinding.FragmentCartBinding

class CartFragment : BaseFragment(R.layout.fragment_cart) {

    // === ViewModels ===
    val cartViewModel: CartViewModel by viewModel()

    // === Navigation helper ===
    val helper by lazy {
        // The cast requires the host activity to implement ActivityHost; because the delegate is
        // lazy, it runs on first access, which here is the first product click in the
        // recommendations or additional items.
        requireActivity() as ActivityHost
    }

    /**
     * Bound from the fragment's view, so it is only usable while a view exists, from onViewCreated
     * onward.
     */
    val binding: FragmentCartBinding by viewBinding(FragmentCartBinding::bind)

    companion object {
        // Runs for every emitted state and rebuilds the seller list each time, so repeated states
        // give the same screen rather than stacking rows. A null groups list means the cart is
        // still loading; an empty list is not null and takes the loaded branch, showing the bars
        // with no seller rows.
        private fun bindCartState(fragment: CartFragment, cart: CartEntity) {
            val cartGroups = cart.groups
            if (cartGroups == null) {
                fragment.binding.bottomBar.visibility = GONE
                fragment.binding.summaryBlock.visibility = GONE
                fragment.binding.priceBlock.visibility = GONE
                fragment.binding.checkoutButton.visibility = GONE

                // Checking visibility first means a second loading state in a row does not restart
                // the fade-in.
                if (fragment.binding.loadingAnimation.visibility == GONE) {
                    fragment.binding.loadingAnimation.setAnimation(
                        AnimationUtils.loadAnimation(
                            fragment.requireContext(),
                            R.anim.anim_fade_in
                        )
                    )
                    fragment.binding.loadingAnimation.visibility = VISIBLE
                }
            } else {
                // Fades out only if the loader is showing, so a loaded state followed by another
                // loaded state runs no animation.
                if (fragment.binding.loadingAnimation.visibility == VISIBLE) {
                    fragment.binding.loadingAnimation.setAnimation(
                        AnimationUtils.loadAnimation(
                            fragment.requireContext(),
                            R.anim.anim_fade_out
                        )
                    )
                    fragment.binding.loadingAnimation.visibility = GONE
                }

                fragment.binding.bottomBar.visibility = VISIBLE
                fragment.binding.summaryBlock.visibility = VISIBLE
                fragment.binding.priceBlock.visibility = VISIBLE

                // Checkout stays enabled unless the cart is explicitly marked as not fulfillable
                fragment.binding.checkoutButton.isEnabled = cart.fulfill != false
                fragment.binding.checkoutButton.visibility = VISIBLE
                val cartMessage = cart.message
                val message = cartMessage?.text
                // Hidden for both null and empty text; the text is still assigned, so a null
                // message also clears any previous text.
                fragment.binding.descriptionText.visibility =
                    if (!message.isNullOrEmpty()) VISIBLE else GONE
                fragment.binding.descriptionText.text = message

                // Clears the rows from the previous state before new seller views are added.
                fragment.binding.sellersContainer.removeAllViews()

                for (sellerGroup in cartGroups) {
                    val seller = sellerGroup.seller
                    // With exactly one seller group, the per-group summaries below are hidden;
                    // with two or more, each group with a total shows its own summary.
                    val isSingleSeller = cartGroups.size == 1

                    val sellerBinding = SellerGroupViews.inflate(
                        LayoutInflater.from(fragment.requireContext()),
                        fragment.binding.sellersContainer,
                        false
                    )

                    // Reads the current visibility to decide the toggle: a visible container is
                    // hidden and gets the key-up icon, a hidden one is shown and gets the key-down
                    // icon.
                    sellerBinding.expandSellerButton.setOnClickListener {
                        val expanded = sellerBinding.container.visibility == VISIBLE
                        sellerBinding.container.visibility =
                            if (expanded) GONE else VISIBLE
                        sellerBinding.expandSellerButton.setImageResource(
                            if (expanded)
                                R.drawable.ic_product_key_up_red_24
                            else
                                R.drawable.ic_product_key_down_red_24
                        )
                    }

                    sellerBinding.sellerText.text = seller?.label

                    sellerBinding.container.removeAllViews()

                    // Each items group is inflated with sellersContainer as the parent for layout
                    // params but not attached; it is added to the seller's own container once its
                    // items are in place.
                    sellerGroup.groups?.forEach { itemsGroup ->
                        val groupItemBinding = LayoutInflater.from(fragment.requireContext())
                            .inflate(
                                R.layout.item_cart_items_group,
                                fragment.binding.sellersContainer,
                                false
                            )
                        val groupContainer = groupItemBinding.findViewById<LinearLayout>(R.id.container)

                        val itemTotalsBinding = ItemTotalsViews.bind(
                            groupItemBinding.findViewById(R.id.summary)
                        )
                        val summaryView = itemTotalsBinding.root
                        val total = itemsGroup.total
                        // For example, two sellers where a group has a total shows that summary; a
                        // single seller, or a group with a null total, hides it.
                        if (!isSingleSeller && total != null) {
                            CartUtils.bindSummary(total, itemTotalsBinding)
                            summaryView.visibility = VISIBLE
                        } else {
                            summaryView.visibility = GONE
                        }

                        groupContainer.removeAllViews()

                        itemsGroup.items?.forEach { item ->
                            val itemView =
                                LayoutInflater.from(fragment.requireContext()).inflate(
                                    R.layout.item_cart_product,
                                    groupContainer,
                                    false
                                )

                            val sellerItemBinding = SellerItemViews.bind(itemView)

                            sellerItemBinding.nameText.text = item.label ?: ""

                            sellerItemBinding.brandText.text = item.brand?.label ?: ""
                            // Uses the first media entry's URL, or an empty string when there is
                            // no media, before passing it to the image loader.
                            val image = item.media?.firstOrNull()?.url ?: ""
                            sellerItemBinding.mainImage.loadPlaceholderFit(image)

                            // Quantity text is set only when a quantity is known; the plural form
                            // is picked by the locale's rules for that number, and the number
                            // itself fills the format.
                            item.entity?.quantity?.let { quantity ->
                                sellerItemBinding.quantityText.text =
                                    fragment.resources.getQuantityString(
                                        R.plurals.product_quantity,
                                        quantity,
                                        quantity
                                    )
                            }

                            // Service items are matched by their type code; they get blank scale
                            // and size text and skip the low-stock check.
                            if (item.type == ItemKind.SERVICE.code) {
                                sellerItemBinding.scaleText.text = ""
                                sellerItemBinding.typeSizeText.text = ""
                            } else {
                                // The unit string comes from the size name, which may be null;
                                // UnitType.fromName resolves it to a string resource.
                                sellerItemBinding.scaleText.text = fragment.getString(
                                    UnitType.fromName(item.entity?.position?.size?.name)
                                        .getStringRes()
                                )

                                item.entity?.position?.size?.label?.let { code ->
                                    sellerItemBinding.typeSizeText.text = code
                                }

                                // Low-stock marker: stock 4 shows it, stock 5 hides it; a null
                                // stock leaves the view's layout default.
                                item.entity?.position?.size?.stock?.let { stock ->
                                    sellerItemBinding.imageViewEnd.visibility =
                                        if (stock < 5) VISIBLE else GONE
                                }
                            }

                            // Without a price, the price views keep their layout defaults.
                            item.entity?.position?.price?.let { price ->
                                val formatter =
                                    ParamUtils.currencySymbol(price.currency)
                                sellerItemBinding.onSaleText.text =
                                    ParamUtils.formatPrice(formatter, price.value)

                                // With an old price, the old value is shown struck through and the
                                // current price takes the attention color; without one, the
                                // current price uses the normal price color and the old price view
                                // is hidden.
                                price.oldValue?.let { oldPrice ->
                                    val oldPriceValue = oldPrice.toDouble()
                                    val formattedPrice = ParamUtils.formatPrice(
                                        formatter,
                                        oldPriceValue
                                    )
                                    val spannable = SpannableString(formattedPrice)
                                    // The span covers the whole formatted string, from 0 to its
                                    // length.
                                    spannable.setSpan(
                                        StrikethroughSpan(),
                                        0,
                                        spannable.length,
                                        0
                                    )
                                    sellerItemBinding.discountSizePrice.text = spannable
                                    sellerItemBinding.discountSizePrice.visibility = VISIBLE
                                    sellerItemBinding.onSaleText.setTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.app_color_attention
                                        )
                                    )
                                } ?: run {
                                    sellerItemBinding.onSaleText.setTextColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.app_color_price
                                        )
                                    )
                                    sellerItemBinding.discountSizePrice.visibility = GONE
                                }
                            }

                            // A missing quantity counts as 1. Quantity 1 shows the arrow and hides
                            // imageTitle; quantity 3 shows imageTitle and hides the arrow; zero or
                            // a negative value hides both.
                            val quantity1 = item.entity?.quantity ?: 1
                            sellerItemBinding.imageTitle.visibility =
                                if (quantity1 > 1) VISIBLE else GONE
                            sellerItemBinding.arrowButton.visibility =
                                if (quantity1 == 1) VISIBLE else GONE

                            // VIEW ACTIONS BLOCK
                            val cartId = item.entity?.position?.affiliates?.cartId
                            val wishId = item.entity?.position?.affiliates?.wishlistId

                            // The wish button is set up only when the item has no wishlist id;
                            // otherwise it keeps its layout drawable and gets no listener.
                            if (wishId == null)
                                sellerItemBinding.wishButton.apply {
                                    setImageDrawable(
                                        ContextCompat.getDrawable(
                                            fragment.requireContext(),
                                            R.drawable.ic_heart_outline_24dp_red
                                        )
                                    )
                                    setOnClickListener(
                                        CartUtils.SummaryClickListener(fragment, sellerItemBinding, item)
                                    )
                                }

                            // The listener receives the cart id, which may be null, together with
                            // this row's bindings and its group and seller containers.
                            sellerItemBinding.arrowButton.setOnClickListener(
                                CartUtils.ExpandListener(
                                    cartId,
                                    fragment,
                                    item,
                                    groupContainer,
                                    sellerItemBinding,
                                    sellerBinding
                                )
                            )

                            sellerItemBinding.imageTitle.setOnClickListener(
                                CartUtils.DispatchClickListener(
                                    fragment,
                                    item
                                )
                            )

                            sellerItemBinding.closeButton.setOnClickListener(
                                CartUtils.ClickHandler2(
                                    fragment,
                                    item
                                )
                            )

                            sellerItemBinding.mainImage.setOnClickListener(
                                CartUtils.ProductRemoveListener(
                                    item,
                                    fragment
                                )
                            )

                            // Add the final item view.
                            groupContainer.addView(itemView)
                        }

                        // Add the group view (with its summary) to the seller container.
                        sellerBinding.container.addView(groupItemBinding)
                    }

                    // The seller view is attached only after all its groups and items are filled
                    // in.
                    fragment.binding.sellersContainer.addView(sellerBinding.root)
                }

                // === Bottom summary ===
                cart.total?.let { total ->
                    fragment.binding.totalPrice.setTotal(
                        total,
                        fragment.cartViewModel.preferences.getBonusCard()
                    )
                    // Falls back to a placeholder when no token is stored
                    val token = fragment.cartViewModel.preferences.getToken() ?: "token"
                    // The bonus info link is built from a string resource with three arguments:
                    // the base address, the stored language and the token.
                    val link = fragment.getString(
                        R.string.cart_bonus_topinfo_link,
                        "https://api3.store.example/api/mobile/v3/",
                        fragment.cartViewModel.preferences.getLanguage(),
                        token
                    )

                    fragment.binding.totalPrice.setBonusTOPInfoLink(link)
                    fragment.binding.totalPrice.setOpenLink(CartUtils.OpenLinkListener(fragment))
                }
            }

            // This sits outside the if/else, so recommendations are passed on for loading and
            // loaded states alike, even when null.
            fragment.binding.recommendLayout.setData(cart.recommended)

            cart.additionalItems?.let { items ->
                fragment.binding.additionalItems.setItems(
                    ArrayList(items.filter { it.type == "listing" }),
                    ListingSection.CART_PRODUCTS,
                )
            }
        }
    }

    private fun bindViewModel() {
        // Launched in the view's lifecycle scope; repeatOnLifecycle cancels collection when the
        // view drops below STARTED and starts it again each time it returns there.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cartViewModel.state.collect { state ->
                    bindCartState(this@CartFragment, state)
                }
            }
        }
    }

    // === Lifecycle ===
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // The with(binding) receiver lets the bare view names below refer to binding's views.
        super.onViewCreated(view, savedInstanceState)

        // System bars / insets
        ViewUtils2.clearInsets(collapsingToolbar)
        ViewUtils2.applyPaddingInsetsOnce(bottomBar)

        // Collapsing header reacts to the app bar offset
        appBar.addOnOffsetChangedListener(
            CartUtils.CollapseCallback(binding)
        )

        val gender = cartViewModel.preferences.getGender()
        // Only the exact value "women" picks the woman header; any other value, including null,
        // picks the man header.
        val imageRes = if (gender == "women")
            R.drawable.header_woman_image
        else
            R.drawable.header_man_image
        headerImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageRes))

        // Only isActivated is set here; whether checkout is enabled is decided later from the
        // cart's fulfill flag.
        checkoutButton.isActivated = true

        // === Initial binding state ===
        bottomBar.visibility = GONE
        summaryBlock.visibility = GONE
        priceBlock.visibility = GONE
        checkoutButton.visibility = GONE

        // === Interactions ===
        binding.bottomBar.setOnClickListener(
            CartUtils.ApplyClickListener(
                this@CartFragment
            )
        )

        binding.swipeRefresh.setOnRefreshListener(
            CartUtils.MultiCallback(
                this@CartFragment
            )
        )

        binding.checkoutButton.setOnClickListener(
            CartUtils.ClickHandler5(
                this@CartFragment
            )
        )

        binding.recommendLayout.setOnProductClick { id, name ->
            helper.goToListingById(id, name, ListingSection.RECOMMENDED)
        }
        binding.additionalItems.onProductClick = { entity, _, _ ->
            helper.goToListingById(
                entity.id,
                entity.label,
                ListingSection.CART_PRODUCTS
            )
        }

        // When checkTitleVisible is true, the title shows once scrolled past 20 and hides at 20 or
        // less; when false, the rule is reversed. For example, scrollY 21 with true gives a
        // visible title at full alpha.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (CartUtils.checkTitleVisible(binding)) {
                if (scrollY > 20) {
                    binding.toolbarTitle.visibility = VISIBLE
                    binding.toolbarTitle.alpha = 1.0f
                } else {
                    binding.toolbarTitle.visibility = GONE
                    binding.toolbarTitle.alpha = 0f
                }
            } else {
                if (scrollY > 20) {
                    binding.toolbarTitle.visibility = GONE
                } else {
                    binding.toolbarTitle.visibility = VISIBLE
                    binding.toolbarTitle.alpha = 1.0f
                }
            }
        }

        // Collection starts last, so every listener above is in place before the first state is
        // bound.
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        BaseFragment.attachScreen(this, this)
    }

    /**
     * Builds a title-less dialog with a transparent background from dialog_confirm; it can be
     * cancelled with back or an outside tap, which skips the callback.
     */
    fun showConfirmDialog(message: String, onYesClick: () -> Unit) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_confirm)

        val messageView = dialog.findViewById<View>(com.appsflyer.R.id.alertTitle) as AppCompatTextView
        messageView.text = message

        // if button is clicked, close the custom dialog
        (dialog.findViewById<View>(R.id.dialog_yes_button) as AppCompatTextView).setOnClickListener {
            // The callback runs before the dialog is dismissed.
            onYesClick()
            dialog.dismiss()
        }

        (dialog.findViewById<View>(R.id.dialog_cancel_button) as AppCompatTextView).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // Sizing is applied after show(), making the window full width and as tall as its content.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override val screenName: String = "CartFragment"

}
