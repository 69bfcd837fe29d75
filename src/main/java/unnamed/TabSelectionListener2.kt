package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectionListener2(val host: TabsFragment) : TabLayout.d {
    override fun b(tab: TabLayout.g) {
        // Tabs with a null tag leave the selection unchanged.
        val tag = tab.a as String?

        if (tag != null) {
            val viewModel = host.viewModel
            viewModel.selectTab(tag)
        }
    }

    override fun a(tab: TabLayout.g) {

    }

    override fun c(tab: TabLayout.g) {

    }
}
