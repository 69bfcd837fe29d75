package unnamed

import android.content.Context
import android.widget.LinearLayout

/**
 * Sizes of the product pictures in an order row: each one [width] by [height], the ones after the
 * first set 6dp apart.
 */
class AvatarLayoutFactory(context: Context, private val width: Int, private val height: Int) {

    private val gap = context.dpToPx(6)

    fun layoutParamsFor(index: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(width, height).apply {
            if (index > 0) marginStart = gap
        }
}
