package unnamed

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import ua.callelix.intertop.R

class FavoritesTopFragment : BaseFragment(R.layout.layout_fragment_favorites_top) {
    private val viewModel: FavoritesViewModel by lazy {
        // Scoped to the parent fragment, so sibling fragments share one FavoritesViewModel.
        ViewModelProvider(requireParentFragment())[FavoritesViewModel::class.java]
    }

    override val screenName: String = "FavoritesTopFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, not when recreated from saved state, and only when offline.
        if (savedInstanceState == null && !NetworkMonitor(requireContext()).isConnected()) {
            viewModel.showNoInternet()
        }
    }
}
