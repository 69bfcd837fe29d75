/*
 * Keeps a sliding dash indicator in step with a RecyclerView adapter. Each of the four overridden
 * change callbacks ignores its range and asks the indicator to update its page count.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView

internal class IndicatorAdapterObserver(private val indicator: SlidingDashIndicatorView) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        indicator.updatePageCount()
    }

    override fun onItemRangeInserted(start: Int, count: Int) {
        indicator.updatePageCount()
    }

    override fun onItemRangeRemoved(start: Int, count: Int) {
        indicator.updatePageCount()
    }

    override fun onItemRangeChanged(start: Int, count: Int) {
        indicator.updatePageCount()
    }
}
