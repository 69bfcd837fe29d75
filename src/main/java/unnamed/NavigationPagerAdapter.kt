package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import ua.callelix.intertop.ui.catalog.NavigationActivity

/**
 * The main screen's pages, one per tab: each page is a [TabHostFragment] whose child fragment
 * manager keeps the tab's own stack of screens in the tab's container.
 */
class NavigationPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = NavigationHost.entries.size

    override fun createFragment(position: Int): Fragment = TabHostFragment.newInstance(position)

    /** The fragment manager of tab [position]'s stack; null while the tab's page does not exist yet. */
    fun fragmentManagerFor(position: Int): FragmentManager? {
        // FragmentStateAdapter tags each page "f" followed by its item id.
        val host = activity.supportFragmentManager.findFragmentByTag("f" + getItemId(position)) ?: return null
        return if (host.isAdded) host.childFragmentManager else null
    }
}

/** A tab's page: its container, with the tab's first screen at the bottom of the stack. */
class TabHostFragment : Fragment() {
    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = NavigationActivity.tabContainerId(position) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored pages get their stack back from the saved state. The first screen is the stack's
        // first entry, as the tabs' resets put it, so clearing a tab's stack (clearTabStack) pops
        // down to it; committed as the page is made, it comes before any screen the tab is asked for.
        if (childFragmentManager.fragments.isEmpty()) {
            val root = rootFragment(NavigationHost.entries[position])
            childFragmentManager.beginTransaction()
                .add(NavigationActivity.tabContainerId(position), root, root.javaClass.simpleName)
                .addToBackStack(root.javaClass.simpleName)
                .commit()
        }
    }

    private fun rootFragment(host: NavigationHost): Fragment = when (host) {
        NavigationHost.MAIN -> MainFragment()
        NavigationHost.CATALOG -> CatalogFragment()
        NavigationHost.CART -> CartFragment()
        NavigationHost.FAVORITES -> FavoriteCategoriesFragment()
        NavigationHost.PROFILE -> ProfileFragment()
    }

    companion object {
        private const val ARG_POSITION = "tab_position"

        fun newInstance(position: Int) = TabHostFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}
