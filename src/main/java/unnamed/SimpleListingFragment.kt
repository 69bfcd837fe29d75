package unnamed

import android.animation.ObjectAnimator
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.InfiniteScrollListener

/**
 * Grid listing of products loaded from the URL argument. The gender, filter, sort and scroll
 * controls are hidden.
 */
class SimpleListingFragment : BaseFragment(R.layout.fragment_simple_listing) {

    override val mTag: String = "SimpleListingFragment"

    private val binding by viewBinding(FragmentSimpleListingBinding::bind)
    private lateinit var listRecyclerAdapter: ProductListAdapter
    private val viewModel: SimpleListingViewModel by viewModel()

    /**
     * A missing key falls back to an empty string. requireArguments throws if the fragment has no
     * arguments Bundle.
     */
    private val title by lazy { requireArguments().getString(TITLE) ?: "" }
    private val urlArguments by lazy { requireArguments().getString(URL_ARGUMENT) ?: "" }
    private val emulateRadioGroup by lazy { requireArguments().getBoolean(EMULATE_RADIO_GROUP) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.genderView.setData(true)

        exitTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)

        // Alpha is zeroed before the animator starts so the title does not flash during the 150 ms
        // start delay.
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

        binding.shimmerLayout.b()
        binding.shimmerLayout.visibility = View.VISIBLE

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(requireContext(), 8))

        listRecyclerAdapter = ProductListAdapter(mutableListOf(), object : BrandClickListener {
            override fun onBrandClick(productId: String, isBrand: Boolean) {
                var arguments: MutableMap<String, String>? = null
                // Against the test base URL, every brand or product click carries a fixed deeplink
                // argument. Otherwise arguments stay null.
                if (BuildConfig.BASE_URL.startsWith("https://test.shop.example")) {
                    arguments = mutableMapOf("deeplink" to "https://app.shop.example/simple-listing?url=7073-zhenskaya-odezhda-i-obuv&sort_by=price,asc")
                }
                if (isBrand) {
                    gotoDeeplink(
                        DeepLinkModel(
                            slug = productId,
                            entityType = "brands",
                            entityTitle = ""
                        ), arguments = arguments
                    )
                } else {
                    gotoDeeplink(
                        DeepLinkModel(
                            slug = productId,
                            entityType = "products",
                            entityTitle = ""
                        ), arguments = arguments
                    )
                }
            }
        })

        // Reports each loaded page to analytics as "page / total", for example "3 / 60". No event
        // is sent when the callback gives no view.
        InfiniteScrollListener(binding.recyclerView, { currentPage, totalItemsCount, view ->
            view?.let {
                analyticsController.sendEvent(
                    mTag,
                    "",
                    "",
                    ARG_PAGE,
                    "$currentPage / $totalItemsCount"
                )
            }
        }, analyticsData = EmptyAnalyticsData)

        binding.recyclerView.adapter = listRecyclerAdapter

        // urlArguments has the form "path?query"
        urlArguments.split("?").apply {
            if (isNotEmpty()) {
                var filter: MutableMap<String, String> = mutableMapOf()
                // Without a '?', only the path is loaded, with an empty filter. For "c?a=1" the
                // path is "c" and the filter is parsed from "a=1". Any part after a second '?' is
                // dropped.
                if (size > 1) {
                    filter = FilterFormatter.parseQuery(get(1))
                }

                // Each emission is appended to the items already in the adapter, so the list grows
                // page by page. A null emission is ignored.
                viewModel.items.observe(viewLifecycleOwner, Observer { list ->
                    val adapterItems = listRecyclerAdapter.items
                    list?.let {
                        adapterItems.addAll(list)
                        listRecyclerAdapter.setItems(adapterItems, listRecyclerAdapter.itemCount)
                    }
                })

                viewModel.loadItems(get(0), filter)

            }
        }

    }

    companion object {
        private const val TITLE: String = "TITLE"
        private const val URL_ARGUMENT: String = "URL_ARGUMENT"
        private const val EMULATE_RADIO_GROUP: String = "EMULATE_RADIO_GROUP"
    }

}
