/*
 * Drives the product card screen. onViewCreated wires the back and wishlist buttons, gives the
 * size picker and the content blocks their callbacks, subscribes to ProductViewModel, and loads
 * the product unless a restored view model already holds it. Data flows from the view model's
 * LiveData into the views: bindProduct draws the product, and the productCard observer fills
 * installments, agreements, services, looks and similar items. Taps go back to the view model or
 * out to ActivityHost for navigation. The chosen size lives in the size picker, and several
 * callbacks read it to decide between acting on that size and asking for one first.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout

/**
 * The product card: gallery, name and price, bonuses, the size picker, installments, seller,
 * description, specifications, brand and agreements, with the button that puts the chosen size
 * into the cart (or reserves it, or keeps it in the wishlist) and the heart of the wishlist.
 * NavigationActivity hands in the product under "product_entity".
 */
open class ProductInfoFragment : BaseFragment(R.layout.fragment_product_info) {

    override val screenName = "ProductInfoFragment"

    val binding by viewBinding(FragmentProductInfoBinding::bind)

    val viewModel: ProductViewModel by viewModel()

    /** The product the card was opened with. */
    open val productEntity: ProductEntity by lazy {
        // Read once on first access; with no arguments or no parcelable under the key, a
        // default-constructed ProductEntity is used, so load still has a product to open.
        arguments?.let { BundleCompat.getParcelable(it, "product_entity", ProductEntity::class.java) } ?: ProductEntity()
    }

    /** The recommendations the card was opened with (from a listing's block), under "recommended_product". */
    private val recommended: List<RecommendedProduct> by lazy {
        // A missing list becomes empty, so setupBlocks always gets a list to flatten.
        arguments?.let { BundleCompat.getParcelableArrayList(it, "recommended_product", RecommendedProduct::class.java) }.orEmpty()
    }

    /**
     * Casts the activity on every read, so an activity that does not implement ActivityHost throws
     * ClassCastException at the first navigation.
     */
    private val host get() = requireActivity() as ActivityHost

    /**
     * Mirrors the view model's favoriteState: FAVORITE shows the "on" heart, and any other value,
     * null included, shows the "off" one.
     */
    enum class FavoriteState { FAVORITE, UN_FAVORITE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { host.navigateBack() }
        binding.favoriteButton.setOnClickListener {
            // The wishlist works per size, so with no size chosen the picker is asked to handle
            // the missing choice and the wishlist is left unchanged.
            val position = binding.sizeLayout.currentChosenPosition
            if (position == null) {
                binding.sizeLayout.handleSizeChoice(null)
            } else {
                // Toggles: when the state is not FAVORITE, null included, the size is added;
                // otherwise it is removed.
                viewModel.changeWishlist(position, viewModel.favoriteState.value != FavoriteState.FAVORITE)
            }
        }
        // Callbacks are set before observe, so values that LiveData delivers on subscription reach
        // views that already have their listeners.
        setupSizes()
        setupBlocks()
        observe()
        // Fetches on a fresh start, or after a restore where the view model holds no product yet;
        // otherwise the held product is reused and the observers redraw it.
        if (savedInstanceState == null || viewModel.product.value == null) {
            load()
        }
    }

    /** Loads the card of [productEntity]. */
    open fun load() {
        viewModel.open(productEntity)
    }

    private fun setupSizes() = with(binding) {
        // The button goes to the cart once the size is there, else it acts on the chosen size.
        addToCartButton.onButtonClickListener = {
            if (viewModel.isSelected.value == true) host.selectTab(2) else sizeLayout.handleSizeChoice(null)
        }
        // Updates the view model first, then shows the chosen size's own price and bonus in place
        // of the product-level values that bindProduct set.
        sizeLayout.sizeChosen = {
            viewModel.onSizeChosen(it)
            mainInfo.setPrice(it.price)
            bonuses.bindBonuses(it.bonus, false)
        }
        sizeLayout.allSoldState = { viewModel.onAllSold() }
        // Only the position id goes to the cart; the second argument is ignored.
        sizeLayout.addPositionToCart = { positionId, _ -> viewModel.addToCart(positionId) }
        sizeLayout.productToWhishlist = { position, add -> viewModel.changeWishlist(position, add) }
        sizeLayout.showAvailableInStores = { positionId, isReserve -> host.openAvailability(positionId, isReserve) }
        // Brings the size picker's top edge to the top of the scroll view.
        sizeLayout.scrollToAlert = { scrollView.smoothScrollTo(0, sizeLayout.top) }
        sizeLayout.chartSizeOpenPage = { unit -> openSizeChart(unit) }
    }

    private fun setupBlocks() = with(binding) {
        // another colour, a look's piece, a similar or recommended product: each opens its own card
        colors.onProductClick = { product, _, _ -> host.openProductInfo(product, null) }
        looks.onProductClick = { product, _, _ -> host.openProductInfo(product, null) }
        additionalItems.onProductClick = { product, _, _ -> host.openProductInfo(product, null) }
        // A recommendation carries only an id and a name, so a minimal ProductEntity is built for
        // the opened card to load.
        recommendations.setOnProductClick { id, name -> host.openProductInfo(ProductEntity(id = id, label = name), null) }
        // Filled once from the arguments, not from the view model, so these recommendations stay
        // the same when the product reloads.
        recommendations.setData(recommended.flatMap { it.items.orEmpty() })
        additionalServices.clickUrlListener = { name, url -> host.openWebView(url, name, null) }
        additionalServices.clickBuyCreditListener = { host.openBankOffers(it) }
        seller.sellerClickListener = { host.openSellerPage(it) }
        // Uses the seller of the product the view model holds; before it loads, the tap does
        // nothing.
        agreements.sellerClickListener = { viewModel.product.value?.seller?.let(host::openSellerPage) }
        // The block's icon id, tested for emptiness, is passed as the flag; the listener's third
        // argument is ignored.
        brandBlock.observableBrandChangeListener = { id, label, _ ->
            viewModel.observableBrandChange(brandBlock.observableIconId.isEmpty(), label, id)
        }
        brandBlock.unobservableBrandChangeListener = { id, label, _ ->
            viewModel.changeUnobservableBrand(brandBlock.unobservableIconId.isEmpty(), label, id)
        }
    }

    private fun observe() {
        viewModel.product.observe(viewLifecycleOwner) { product -> bindProduct(product) }
        viewModel.productCard.observe(viewLifecycleOwner) { card ->
            card ?: return@observe
            card.installmentPayments?.let { binding.installments.setData(it) }
            // Shown only when there is at least one installment item.
            binding.installments.isVisible = card.installmentPayments?.items.isNullOrEmpty().not()
            binding.agreements.isVisible = !card.agreements.isNullOrEmpty()
            card.agreements?.let { binding.agreements.setData(it) }
            binding.additionalServices.setData(card.additionalServices)
            // setData runs only for a non-empty set; otherwise the looks block is not called at
            // all.
            card.additionalSet?.takeIf { it.isNotEmpty() }?.let { binding.looks.setData(it) }
            // A fresh ArrayList is passed each time, and a null list becomes an empty one.
            binding.additionalItems.setItems(ArrayList(card.additionalItems.orEmpty()), ListingSection.SIMILAR_PRODUCTS)
        }
        viewModel.brand.observe(viewLifecycleOwner) { brand -> brand?.let { binding.brandBlock.setData(it) } }
        viewModel.addToCartState.observe(viewLifecycleOwner) { state -> state?.let { binding.addToCartButton.setState(it) } }
        // null counts as disabled.
        viewModel.isEnabled.observe(viewLifecycleOwner) { binding.addToCartButton.isEnabled = it == true }
        viewModel.favoriteState.observe(viewLifecycleOwner) { state ->
            binding.favoriteButton.setImageResource(
                if (state == FavoriteState.FAVORITE) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
            )
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progressView.isVisible = it == true }
        // The wishlist's answer: the product with its sizes' marks, so the chosen size takes its own.
        viewModel.product2.observe(viewLifecycleOwner) { answer ->
            answer ?: return@observe
            // Cleared at once so each answer is handled only once, even when the observer is
            // registered again after the view is recreated.
            viewModel.product2.value = null
            val chosen = binding.sizeLayout.currentChosenPosition
            // Finds the chosen size by id; chosen?.id keeps this null-safe when no size is chosen,
            // and the check below then skips the update.
            val marked = answer.positions?.firstOrNull { it.id == chosen?.id }
            if (chosen != null && marked != null) {
                // Copies only the affiliates onto the picker's own position and announces it
                // again, so the view model sees the chosen size with its new marks.
                chosen.affiliates = marked.affiliates
                viewModel.onSizeChosen(chosen)
            }
            // Runs whether or not a size matched, so the product is refreshed after every wishlist
            // answer.
            viewModel.refreshProduct()
        }
        viewModel.title.observe(viewLifecycleOwner) { message -> showMessage(message) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message -> showMessage(message) }
    }

    private fun bindProduct(product: ProductEntity) = with(binding) {
        toolbarTitle.text = product.label.orEmpty()
        // Only the first media entry is shown; a product without media passes null.
        gallery.setMainImage(product.media?.firstOrNull()?.url)
        badges.setDate(product)
        mainInfo.setData(product)
        colors.setData(product.varieties)
        sizeLayout.setData(product)
        seller.setData(product.seller)
        descriptionBlock.setData(product.description)
        specifications.setData(product.specifications)
        brandBlock.setData(product.brand)
        // Until a size is chosen, the bonuses come from the first position; sizeChosen replaces
        // them later.
        bonuses.bindBonuses(product.positions?.firstOrNull()?.bonus, false)
    }

    /** The size chart of the product (a web page), for sizes that are not weight or volume. */
    private fun openSizeChart(unit: String) {
        // Reads the product loaded by the view model rather than productEntity, since the size
        // table reference comes with the loaded product.
        val code = viewModel.product.value?.references?.sizeTable?.code
        // For example, unit "weight" returns at once, as does a product without a size table code.
        if (code.isNullOrEmpty() || unit == "weight" || unit == "volume") return
        // The string resource is a format that takes the base address, language, table code,
        // product id and token in that order.
        val url = getString(
            R.string.size_chart_url, "https://api.shop.example/api/mobile/v3/", viewModel.preferences.getLanguage(),
            code, viewModel.product.value?.id.orEmpty(), viewModel.preferences.getToken() ?: "token"
        )
        host.openWebView(url, getString(R.string.size_chart_title), null)
    }

    private fun showMessage(message: String?) {
        // Null or empty messages are dropped, so clearing a message LiveData shows nothing.
        if (message.isNullOrEmpty()) return
        // Each message appears twice: in the size picker and as a short toast.
        binding.sizeLayout.showMessage(message)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
