package unnamed

import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class TabSelectedListener(@JvmField val owner: OrdersFragment) : TabLayout.OnTabSelectedListener {
    /**
     * A String in the tab's tag loads that status's orders. Otherwise state becomes UNKNOWN. The
     * screen takes its state from the view model's.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabId = tab.tag as? String
        val viewModel = owner.getViewModel<OrdersViewModel>()
        if (tabId != null) {
            viewModel.loadOrderListByStatus(OrdersState(tabId))
        }
        val selectedId = tab.tag as? String
        if (selectedId == null) viewModel.state.value = OrdersState.UNKNOWN
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
