package unnamed

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * The insets handlers that ViewUtils2.applyInsetsHandler runs on each insets dispatch, chosen by
 * kind. Each starts from the padding and margins that the view had at registration, so repeated
 * dispatches don't add up, and hands the insets on to the children unchanged.
 * - 0: the top padding grows by the system bars' top inset (the status bar);
 * - 1: the top margin grows by that inset;
 * - 3: the top padding as for 0, and the bottom padding grows by the system bars' or the keyboard's
 *   bottom inset, whichever is larger, so that a button at the bottom stays above both.
 */
class InsetsListener(
    private val kind: Int,
    private val target: View
) : Function4<View, WindowInsetsCompat, Rect, Rect, WindowInsetsCompat> {

    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: Rect, initialMargin: Rect): WindowInsetsCompat {
        if (kind == 1) {
            MarginAdjuster(0, target).invoke(view, insets, initialPadding, initialMargin)
            return insets
        }
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottom = if (kind == 0) {
            target.paddingBottom
        } else {
            initialPadding.bottom + maxOf(bars.bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        }
        target.setPadding(target.paddingLeft, initialPadding.top + bars.top, target.paddingRight, bottom)
        return insets
    }
}
