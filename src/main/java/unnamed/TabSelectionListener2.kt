/*
 * Passes each selected tab's String tag to the host's view model as the tab key; untagged tabs,
 * unselections and reselections are ignored.
 */
package unnamed

import com.google.android.material.tabs.TabLayout

class TabSelectionListener2(val host: MyIntertopFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tag = tab.tag as String?

        if (tag != null) {
            val viewModel = host.viewModel
            viewModel.selectTab(tag)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
