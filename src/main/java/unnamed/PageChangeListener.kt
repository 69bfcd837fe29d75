package unnamed

import androidx.viewpager.widget.ViewPager

class PageChangeListener(
    private val onScrollStateChanged: ((Int) -> Unit)?,
    private val onPageSelected: ((Int) -> Unit)?
) : ViewPager.i {

    /**
     * Scroll progress is ignored; only page selection and scroll state are forwarded, and a null
     * callback is skipped.
     */
    override fun a(position: Int, pixels: Int, fraction: Float) {}

    override fun b(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun c(state: Int) {
        onScrollStateChanged?.invoke(state)
    }
}
