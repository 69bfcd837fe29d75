package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    val host: FavoriteBrandsFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //do nothing
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A null tag falls back to the OBSERVABLE key, which is stored before the tab's brands
        // load.
        val selectedTab = tab.tag as String? ?: TabKind.OBSERVABLE.key
        host.tabKey = selectedTab
        host.viewModel.loadBrands(host.tabKey)
        host.viewModel.selectedTab = host.binding.tabs.selectedTabPosition
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // do nothing
    }
}
