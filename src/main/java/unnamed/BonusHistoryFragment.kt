package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ua.callelix.intertop.R

/**
 * A fragment that displays information related to the user's bonuses.
 *
 * This fragment is responsible for displaying the user's active bonuses,
 * inactive bonuses, and bonuses that they have spent.
 */
class BonusHistoryFragment : BaseFragment(R.layout.bonus_history) {

    /**
     * The name of this screen.
     */
    override val screenName: String get() = tag

    /**
     * Constant returned by screenName().
     */
    private val tag = "BonusHistoryFragment"

    /**
     * View binding used to access UI elements within the fragment.
     */
    val binding: BonusHistoryBinding by viewBinding(BonusHistoryBindingFactory)

    /**
     * Empty-state helper for this fragment, created on first use.
     */
    private val emptyStateProvider by lazy { BonusEmptyState(binding, this) }

    /**
     * ViewModel associated with this fragment, responsible for fetching and managing the bonus history data.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created without synchronisation; it is read only from onViewCreated and the callbacks
        // registered there.
        getViewModel<ListViewModel>()
    }

    /**
     * Adapter used to display the list of bonuses in the RecyclerView.
     */
    lateinit var adapter: BonusHistoryAdapter

    /**
     * Called when the fragment’s view is created.
     *
     * @param view The view created by the fragment.
     * @param savedInstanceState A bundle containing saved state information.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, so the views and binding exist before any listener is
        // attached.
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)
        binding.layoutToolbar.clearInsets()
        ViewUtils2.applyPaddingInsetsOnce(binding.imgShare)

        // Initialize the adapter and set it to the RecyclerView.
        adapter = BonusHistoryAdapter {}
        // The adapter must be assigned before the observers below run, because they write
        // adapter.items; the lateinit would throw otherwise.
        binding.list.adapter = adapter

        // Set up the click listener for the toolbar button.
        binding.imgShare.setOnClickListener { parentFragmentManager.popBackStack() }

        // Set up swipe-to-refresh functionality.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadMore() }

        // Load initial data for the ViewModel.
        viewModel.loadData(BonusHistoryLambda(viewModel))

        // Observe the "results" LiveData to update the UI when the data changes.
        viewModel.results.observe(viewLifecycleOwner, FunctionObserver { results ->
            binding.list.isVisible = true

            // The list is shown first and then hidden for null or empty results; in that case the
            // adapter keeps its previous items.
            if (results.isNullOrEmpty()) {
                binding.list.isVisible = false
                return@FunctionObserver
            }

            adapter.items = results
        })

        // Observe the "query" LiveData to show the refresh spinner and the shimmer list's
        // placeholder rows while data is being fetched.
        viewModel.query.observe(viewLifecycleOwner, FunctionObserver { isLoading ->
            binding.swipeRefresh.isRefreshing = isLoading
            if (isLoading) {
                binding.listHistory.showShimmerAdapter()
            } else {
                binding.listHistory.hideShimmerAdapter()
            }
        })

        // The bonus groups fill the status tabs; the first one is selected and bound.
        viewModel.bonusGroups.observe(viewLifecycleOwner, FunctionObserver { groups ->
            if (groups.isNotEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                binding.tabs.clearOnTabSelectedListeners()
                binding.tabs.removeAllTabs()
                // Starts at 0 and is handed to the listener by reference, so the listener and
                // this code share one index.
                val index = Ref.IntRef()
                groups.forEach { group ->
                    val tab = binding.tabs.newTab()
                    tab.setText(group.title)
                    tab.tag = group.key
                    binding.tabs.addTab(tab)
                }
                binding.tabs.getTabAt(index.element)?.select()
                bindItem(index.element, groups)
                // Added after the first selection and bind, so selecting tab 0 here is not
                // reported to this listener.
                binding.tabs.addOnTabSelectedListener(BonusTabListener(index, this, groups))
            }
        })
    }

    /**
     * Binds the bonus data to the UI based on the selected bonus type (active, inactive, or spent).
     *
     * @param i The index of the selected item in the bonus group list.
     * @param bonusGroups The list of bonus groups to display.
     */
    fun bindItem(i: Int, bonusGroups: List<BonusGroup>) {
        // Get the selected bonus group based on the index.
        val (key, results) = bonusGroups[i]
        // A group with a null key leaves the list, adapter and empty state unchanged.
        if (key == null) return

        // If there are no items in the selected group, update the empty state message.
        if (results.isNullOrEmpty()) {
            // Keys other than these three leave the empty-state image and texts as they were, but
            // the adapter is still cleared below.
            when (key) {
                "active" -> {
                    binding.imgBack.setImageResource(R.drawable.active)
                    binding.txtIntro.text = getString(R.string.str_no_active)
                    binding.txtEmptyHead.text = getString(R.string.str_no_active_des)
                }

                "inactive" -> {
                    binding.imgBack.setImageResource(R.drawable.inactive)
                    binding.txtIntro.text = getString(R.string.str_no_inactive)
                    binding.txtEmptyHead.text = getString(R.string.str_no_inactive_des)
                }

                "spend" -> {
                    binding.imgBack.setImageResource(R.drawable.spend)
                    binding.txtIntro.text = getString(R.string.str_no_spend)
                    binding.txtEmptyHead.text = getString(R.string.str_no_spend_des)
                }
            }
        }

        // Update the adapter with the items of the selected group.
        adapter.items = results ?: emptyList()
        // The type is set before update(), so the refresh uses the new key with the new items.
        adapter.type = key
        adapter.update()

        // Show or hide the RecyclerView based on whether there are items to display.
        binding.list.visibility = if (!results.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Toggle visibility of empty state view.
        binding.layoutEmpty.visibility = if (results.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}

/** The bonus history's status tabs: the selected tab's group is bound; [index] is shared with the groups' observer. */
class BonusTabListener(
    val index: Ref.IntRef,
    val host: BonusHistoryFragment,
    val groups: List<BonusGroup>,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        index.element = tab.position
        host.bindItem(index.element, groups)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
