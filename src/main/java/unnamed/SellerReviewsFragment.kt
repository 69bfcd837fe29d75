/*
 * Shows a seller's paged reviews with a sort bar, pull-to-refresh and back navigation. In
 * onViewCreated the fragment builds both adapters, starts loading with the seller id from its
 * arguments, and observes the view model's reviews, title, filter and error against the view
 * lifecycle. Sort taps go to the view model, each sortApplied emission scrolls back to the top,
 * and errors are shown with a retry that calls update.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.paging.LoadState
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class SellerReviewsFragment : BaseFragment(R.layout.fragment_seller_reviews) {

    override val screenName = "SellerReviewsFragment"
    private val binding by viewBinding(FragmentSellerReviewsBinding::bind)
    private val lazyHeader by lazy { arguments?.getString("header") }
    private val lazySeller by lazy { arguments?.getParcelable<SellerEntity>("seller") }
    private val viewModel: SellerReviewsViewModel by viewModel()
    lateinit var adapterReview: ReviewsAdapter
    lateinit var adapterSort: SortAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyPaddingInsets()

        adapterReview = ReviewsAdapter {}
        binding.reviews.adapter = adapterReview
        // A page that fails to load is the screen's error.
        adapterReview.addLoadStateListener { states ->
            (states.refresh as? LoadState.Error)?.let { viewModel.error.value = it.error }
        }
        // The collector runs in the view lifecycle's scope, so it is cancelled when that lifecycle
        // is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.sortApplied.collect {
                binding.reviews.scrollToPosition(0)
            }
        }

        adapterSort =
            SortAdapter { item ->
                viewModel.sortChanged(item.attributeSettings())
            }
        binding.sort.adapter = adapterSort

        binding.back.setOnClickListener {
            (requireActivity() as ActivityHost).navigateBack()
        }

        binding.refresh.setOnRefreshListener {
            viewModel.refresh()
        }

        // Without a seller argument, or with a null id, no load starts and the list stays empty.
        lazySeller?.id?.let { sellerId ->
            viewModel.loadReviews(sellerId)
        }

        viewModel.reviews.observe(viewLifecycleOwner) {
            // Any new paging data stops the pull-to-refresh spinner, whether or not the user
            // started the refresh.
            binding.refresh.isRefreshing = false
            adapterReview.submitData(viewLifecycleOwner.lifecycle, it)
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding.title.text = it
        }

        viewModel.filter.observe(viewLifecycleOwner) {
            adapterSort.setItems(it)
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            handleError(error?.message, {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
            }, {
                viewModel.update()
            })
        }
    }

    companion object
}
