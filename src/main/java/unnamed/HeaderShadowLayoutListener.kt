/*
 * Runs once, on the first layout of the view it is attached to. It inserts a colored view of the
 * same height into that view's parent, just before the header's anchorView, and shifts it up by
 * its own height to start out of view. It then hands that view to a ShadowScrollListener watching
 * the header's scroll view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class HeaderShadowLayoutListener(private val header: HeaderBinding, private val scrollCallback: ScrollCallback) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first keeps later layout passes from adding more views and scroll
        // listeners.
        v?.removeOnLayoutChangeListener(this)
        val root = v as View
        val context = root.context
        val parent = root.parent as ViewGroup

        val view = View(context).apply {
            setBackgroundColor(g31.getColor(context, 2131099685))
            ((-root.height).toFloat()).let(::setTranslationY)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, root.height)
        }
        parent.let { parent -> parent.addView(view, parent.indexOfChild(with(header) { anchorView })) }

        with(header) {
            scrollView.viewTreeObserver.addOnScrollChangedListener(ShadowScrollListener(this, view, scrollCallback))
        }
    }
}
