package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    val host: FavoriteBrandsFragment,
) : TabLayout.d {

    override fun a(tab: TabLayout.g) {
        //do nothing
    }

    override fun b(tab: TabLayout.g) {
        // A null tab.a falls back to the OBSERVABLE key, which is stored before loadSelectedTab
        // runs.
        val selectedTab = tab.a as String? ?: TabKind.OBSERVABLE.key()
        host.selectedTab = selectedTab
        host.loadSelectedTab()
        host.viewModel.selectedTab = host.binding.tabLayout.selectedTabPosition
    }

    override fun c(tab: TabLayout.g) {
        // do nothing
    }
}
