/*
 * TabLayout helpers: one builds a Tab whose custom view shows a label and an optional count badge,
 * and the other selects the first tab whose tag equals a given value.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Inflates with no parent and returns the tab without adding it, so the caller still has to add it
 * to the layout; a missing label or badge view throws NullPointerException naming the resource.
 */
fun TabLayout.createTabView(tabText: String, notificationCount: Int?): TabLayout.Tab = LayoutInflater.from(context)
    .inflate(R.layout.tab_badge, null, false)
    .run {
        val badgeLabel = findViewById<TextView>(R.id.label_badge)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.label_badge)}")
        val tabLabel = findViewById<TextView>(R.id.tab_label)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tab_label)}")

        tabLabel.text = tabText

        // The badge shows only for a positive count: 3 displays "3", while null, 0 or a negative
        // value hides it with gone.
        if (notificationCount != null && notificationCount > 0) {
            badgeLabel.text = notificationCount.toString()
            badgeLabel.visible()
        } else {
            badgeLabel.gone()
        }

        val tab = newTab()
        tab.setCustomView(this)

        tab
    }

/**
 * Tags are compared with equals and the first match wins; when no tab matches, the selection stays
 * unchanged.
 */
fun TabLayout.selectTabByTag(tag: Any) {
    (0 until tabCount)
        .map { getTabAt(it) }
        .find { it?.tag == tag }?.let {
            selectTab(it)
        }
}
