package unnamed

import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView

/**
 * Each of these adapter callbacks recounts pages, whatever the start and count, so the indicator
 * follows every data change.
 */
internal class IndicatorAdapterObserver(private val indicator: SlidingDashIndicatorView) : RecyclerView.g() {
    override fun a() {
        indicator.updatePageCount()
    }

    override fun d(start: Int, count: Int) {
        indicator.updatePageCount()
    }

    override fun e(start: Int, count: Int) {
        indicator.updatePageCount()
    }

    override fun f(start: Int, count: Int) {
        indicator.updatePageCount()
    }
}
