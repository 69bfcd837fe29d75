/*
 * Adapts two optional lambdas to ViewPager's page change listener, forwarding page selection and
 * scroll state changes. Scroll progress is ignored, and a null lambda makes its event a no-op.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

class PageChangeListener(
    private val onScrollStateChanged: ((Int) -> Unit)?,
    private val onPageSelected: ((Int) -> Unit)?
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, fraction: Float, pixels: Int) {}

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onScrollStateChanged?.invoke(state)
    }
}
