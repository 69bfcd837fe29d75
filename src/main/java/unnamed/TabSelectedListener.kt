package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(@JvmField val owner: OrdersFragment) : TabLayout.d {
    /**
     * A String in the tab's a field launches SelectTabTask. Otherwise state becomes UNKNOWN.
     */
    override fun b(tab: TabLayout.g) {
        val tabId = tab.a as? String
        if (tabId != null) {
            val viewModel = owner.getViewModel()
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), SelectTabTask(viewModel, tabId, null))
        }
        val selectedId = tab.a as? String
        owner.state = OrderTab.list.firstOrNull { it.getId() == selectedId } ?: OrderTab.UNKNOWN
    }

    override fun a(tab: TabLayout.g) {

    }

    override fun c(tab: TabLayout.g) {

    }
}
