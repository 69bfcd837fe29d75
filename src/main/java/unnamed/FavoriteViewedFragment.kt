/*
 * Shows the viewed-products section. The arguments fill the header, a paging adapter fed by the
 * view model's flow fills a two-column grid, and the adapter's load states drive the refresh
 * spinner and the empty text. Clearing goes through the view model, which asks for a reload
 * through refreshList. A product open comes back through openProduct, which the fragment resets
 * once it has used it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/**
 * The products the user viewed (a favourites section): header from the section's card (picture,
 * title, description), the products two a row, pull to refresh and a button that clears the list.
 */
class FavoriteViewedFragment : BaseFragment(R.layout.fragment_favorite_viewed) {

    override val screenName = "FavoriteViewedFragment"

    val binding by viewBinding(FragmentFavoriteViewedBinding::bind)

    val viewModel: Lazy<FavoriteViewedViewModel> = viewModel()

    lateinit var favoriteProductsAdapter: FavoriteProductsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the lazy view model once; every lambda below captures this value.
        val viewModel = viewModel.value
        val args = arguments
        binding.title.text = args?.getString("title_text").orEmpty()
        binding.description.text = args?.getString("description").orEmpty()
        loadImage(binding.headerImage, args?.getString("url").orEmpty())

        favoriteProductsAdapter = FavoriteProductsAdapter(
            clickListener = { viewModel.onProductClick(it) },
            clickListenerOffer = { viewModel.onOfferClick(it) }
        )
        binding.productsList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.productsList.adapter = favoriteProductsAdapter
        // The empty text shows only after a refresh has finished with zero items, so it stays
        // hidden while the first page loads.
        favoriteProductsAdapter.addLoadStateListener { states ->
            binding.swipeRefresh.isRefreshing = states.refresh is LoadState.Loading
            binding.emptyText.isVisible = states.refresh is LoadState.NotLoading && favoriteProductsAdapter.itemCount == 0
        }
        binding.swipeRefresh.setOnRefreshListener { favoriteProductsAdapter.refresh() }
        binding.clearButton.applyPressEffect()
        binding.clearButton.setOnClickListener { viewModel.clear() }
        binding.back.setOnClickListener { (requireActivity() as ActivityHost).navigateBack() }

        // collectLatest drops a submission still under way when a newer PagingData arrives, and
        // the job ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.products.collectLatest { favoriteProductsAdapter.submitData(it) }
        }
        viewModel.refreshList.observe(viewLifecycleOwner) { refresh ->
            if (refresh == true) favoriteProductsAdapter.refresh()
        }
        viewModel.openProduct.observe(viewLifecycleOwner) { product ->
            product ?: return@observe
            // Clearing the value before opening stops a re-created view from opening the same
            // product again.
            viewModel.openProduct.value = null
            (requireActivity() as ActivityHost).openProductInfo(product, null)
        }
        observeCart(viewModel.cartDelegate)
    }
}
