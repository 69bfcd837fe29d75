/*
 * Shows the user's wishlist as a two-column paged grid with a header, one tab per wishlist type
 * and pull-to-refresh. The header texts and image come from fragment arguments, and the chosen
 * tab's key goes to the Koin-resolved view model, whose paged product flow feeds the adapter. View
 * model LiveData drives the refresh spinner, opening a product, toasts and cart updates, and
 * one-shot values are cleared once handled. The tabs are built and the first type is requested
 * before the tab listener is attached.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductListTracker

class FavoriteProductsFragment :
    BaseFragment(R.layout.fragment_favorite_products) {

    final override val screenName: String
        get() = "FavoriteProductsFragment"

    internal val binding: FragmentFavoriteProductsBinding by viewBinding(FragmentFavoriteProductsBinding::bind)

    /**
     * Resolved through Koin's internal factory with the scope from FragmentScopes, so the view
     * model is kept in this fragment's own ViewModelStore.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: WishlistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            WishlistViewModel::class,
            viewModelStore, null,
            defaultViewModelCreationExtras,
            null,
            FragmentScopes.scopeOf(this),
            null
        )
    }
    private val titleSource by lazy { arguments?.getString("source") }
    private val headerSource: String by lazy { arguments?.getString("url").orEmpty() }
    private val titleText: String by lazy { arguments?.getString("title_text").orEmpty() }
    private val subtitleText: String by lazy { arguments?.getString("description").orEmpty() }

    private lateinit var favoriteProductsAdapter: FavoriteProductsAdapter

    /**
     * Key of the wishlist type now shown; pull-to-refresh reuses it to reload the same tab.
     */
    private var selectedType: String = WishlistType.AVAILABLE.key

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        // A missing Bundle or argument falls back to the AVAILABLE key.
        selectedType = args?.getString("whishlist_type", WishlistType.AVAILABLE.key)
            ?: WishlistType.AVAILABLE.key

        with(binding) {
            progressView.hide()
            actionButton.applyPressEffect()
            hideAll(errorView, contentGroup)
            title.text = titleText
            subtitle.text = subtitleText
            loadImage(headerImage, headerSource)
            actionButton.visibility = View.VISIBLE
            secondaryActionButton.visibility = View.VISIBLE
        }

        val manager = GridLayoutManager(requireContext(), 2)
        favoriteProductsAdapter = FavoriteProductsAdapter(
            clickListener = { viewModel.onProductClick(it) },
            clickListenerOffer = { viewModel.onOfferClick(it) }
        )
        ProductListTracker(binding.productsList, { viewModel.onProductShown(it) }, TrackingSource.WISHLIST)
        binding.productsList.apply {
            layoutManager = manager
            adapter = favoriteProductsAdapter
            addItemDecoration(GridSpacingItemDecoration(requireContext(), 8))
        }
        // Every load state change, including the start of a load, clears the spinner; the
        // isLoading observer below can turn it back on.
        favoriteProductsAdapter.addLoadStateListener { binding.swipeRefresh.isRefreshing = false }

        with(binding) {
            actionButton.setOnClickListener { viewModel.onActionClick() }
            secondaryActionButton.setOnClickListener { viewModel.onSecondaryActionClick() }
            swipeRefresh.setOnRefreshListener {
                viewModel.selectType(selectedType)
            }
        }

        // Tabs are rebuilt on each view creation; the listener is added only after this loop, so
        // neither the automatic selection of the first added tab nor tab.select() calls selectType
        // a second time.
        binding.wishlistTabs.removeAllTabs()
        for (type in WishlistType.entries) {
            val tab = binding.wishlistTabs.newTab()
            tab.text = requireContext().getString(type.titleRes)
            tab.tag = type.key
            binding.wishlistTabs.addTab(tab)
            // If the key matches no entry, selectType is not called during setup.
            if (type.key == selectedType) {
                tab.select()
                viewModel.selectType(selectedType)
            }
        }
        binding.wishlistTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a String tag is ignored and leaves selectedType unchanged.
                selectedType = tab.tag as? String ?: return
                viewModel.selectType(selectedType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.products.collectLatest { favoriteProductsAdapter.submitData(it) }
        }

        // Each wishlist change reloads the adapter's pages from the paging source.
        viewModel.wishlistUpdates.observe(viewLifecycleOwner) { favoriteProductsAdapter.refresh() }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.swipeRefresh.isRefreshing = true
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        }

        viewModel.openProduct.observe(viewLifecycleOwner) { product ->
            product ?: return@observe
            // Clearing the value stops the product from opening again when the observer fires
            // anew, for example after the view is recreated.
            viewModel.openProduct.value = null
            (requireActivity() as ActivityHost).openProductInfo(product, null)
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrEmpty()) return@observe
            // Same one-shot reset as openProduct, so each message is shown only once.
            viewModel.message.value = null
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        observeCart(viewModel.cartDelegate)
    }

    companion object
}
