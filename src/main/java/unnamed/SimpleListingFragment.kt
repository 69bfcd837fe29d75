/*
 * Shows a two-column product grid for a listing link passed in the arguments, with a fading title
 * and a shimmer placeholder until items arrive. onViewCreated hides the gender, filter, sort and
 * scroll controls. It then splits the link into a path and a query and asks the view model to load
 * the path with the parsed query as filter. Each list the view model publishes is appended to the
 * adapter's snapshot and resubmitted as static paging data. Tapping an item opens its product page
 * through the host activity.
 */
package unnamed

import android.animation.ObjectAnimator
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class SimpleListingFragment : BaseFragment(R.layout.fragment_simple_listing) {

    override val screenName: String = "SimpleListingFragment"

    private val binding by viewBinding(FragmentSimpleListingBinding::bind)
    private lateinit var listRecyclerAdapter: ProductListAdapter
    private val viewModel: SimpleListingViewModel by viewModel()

    /**
     * Missing argument values give an empty title and link, while requireArguments throws if there
     * is no arguments bundle at all.
     */
    private val title by lazy { requireArguments().getString(TITLE) ?: "" }
    private val urlArguments by lazy { requireArguments().getString(URL_ARGUMENT) ?: "" }
    private val emulateRadioGroup by lazy { requireArguments().getBoolean(EMULATE_RADIO_GROUP) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.genderView.setData(true)

        exitTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)

        // Alpha starts at 0, so the title stays hidden during the 150 ms start delay and then
        // fades in over 350 ms.
        binding.titleText.alpha = 0f
        ObjectAnimator.ofFloat(binding.titleText, View.ALPHA, 0f, 1f).apply {
            startDelay = 150L
            duration = 350
            start()
        }
        binding.genderView.visibility = View.GONE
        binding.filterButton.visibility = View.GONE
        binding.sortButton.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        binding.titleText.text = title

        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.visibility = View.VISIBLE

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(requireContext(), 8))

        // The handler can read listRecyclerAdapter even though this statement assigns it, because
        // the handler only runs on a click. peek reads an item without triggering a page load, and
        // null items are ignored.
        listRecyclerAdapter = ProductListAdapter { position ->
            listRecyclerAdapter.peek(position)?.let { (requireActivity() as ActivityHost).openProductInfo(it, null) }
        }

        binding.recyclerView.adapter = listRecyclerAdapter

        // urlArguments has the form "path?query"
        urlArguments.split("?").apply {
            // For example, "shoes?sort=asc" gives the path "shoes" and the query "sort=asc". A
            // link without "?" keeps the filter empty.
            if (isNotEmpty()) {
                var filter: MutableMap<String, String> = mutableMapOf()
                if (size > 1) {
                    filter = FilterFormatter.parseQuery(get(1))
                }

                viewModel.items.observe(viewLifecycleOwner, Observer { list ->
                    val adapterItems = listRecyclerAdapter.snapshot().items.toMutableList()
                    list?.let {
                        adapterItems.addAll(list)
                        listRecyclerAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from(adapterItems))
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE
                    }
                })

                viewModel.loadItems(get(0), filter)

            }
        }

    }

    companion object {
        private const val TITLE: String = "title_text"
        // The listing's link "path?query", under the name NavigationActivity.openSimpleListing writes.
        private const val URL_ARGUMENT: String = "listing_view_model_id"
        private const val EMULATE_RADIO_GROUP: String = "emulate_radio_group"
    }

}
