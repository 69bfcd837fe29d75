package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

/** Root of tab 0: the home feed, the blocks of the user's personal flow. */
class MainFragment : BaseFragment(R.layout.fragment_main) {

    override val screenName: String = "MainFragment"

    private val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    private val viewModel: MainViewModel by viewModel()

    private val host by lazy { requireActivity() as ActivityHost }

    // A block's link goes through the main screen's router as a banner's (from_banner: a link it
    // can't route opens as a web page, even one of the shop's own site). A block's product opens
    // its card as a listing's tile does, a brand its catalogue as the brands list's rows do.
    private val adapter = FlowPartAdapter({ part ->
        val banner = Intent().setData(Uri.parse(part.link?.url.orEmpty())).putExtra("from_banner", true)
        (requireActivity() as NavigationActivity).handleIntent(banner)
    }, { product -> host.openProductInfo(product, null) }, { brand ->
        host.openProductGrid(brand.media?.image?.url.orEmpty(), brand.label.orEmpty(), brand.id.orEmpty(), null,
            (requireActivity() as NavigationActivity).viewModel.preferences.getGender())
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session ended (signed out): the tabs start over, the feed loads for the user the app now is.
        // Observed for the fragment, not its view: the event keeps its value, and a new view (back from a
        // screen over the feed) would load the feed again.
        (requireActivity() as NavigationActivity).viewModel.resetEvent.observe(this) { viewModel.loadFlow() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.flowList.layoutManager = LinearLayoutManager(requireContext())
        binding.flowList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.flow.collect { flow ->
                        adapter.items = flow?.parts.orEmpty().filterNotNull()
                        binding.emptyView.visibility = if (flow != null && adapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    // A deals link leaves its path for the home tab (NavigationActivity.openMainSection):
                    // the deal opens over the feed, with the image of the notification that brought it.
                    val navigation = (requireActivity() as NavigationActivity).viewModel
                    navigation.authInterceptor.mainDeepLinkPath.filterNotNull().collect { link ->
                        navigation.authInterceptor.mainDeepLinkPath.value = null
                        val (dealId, query) = DeepLinkUtils.splitPathAndQuery(link)
                        if (dealId.isNotEmpty()) {
                            host.showProductFilter("", navigation.dealsState.imageUrl.orEmpty(), null, null, "", null, "",
                                dealId, "deals", navigation.preferences.getGender(), query, query, false)
                        }
                    }
                }
                launch {
                    viewModel.errors.collect { message ->
                        if (!message.isNullOrEmpty()) {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
