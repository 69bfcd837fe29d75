package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/** Root of tab 0: the home feed, the blocks of the user's personal flow. */
class MainFragment : BaseFragment(R.layout.fragment_main) {

    override val screenName: String = "MainFragment"

    private val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    private val viewModel: MainViewModel by viewModel()

    private val host by lazy { requireActivity() as ActivityHost }

    private val adapter = FlowPartAdapter { part -> host.openLink(part.link?.url.orEmpty(), "") }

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
