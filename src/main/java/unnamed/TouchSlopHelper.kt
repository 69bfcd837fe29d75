package unnamed

import android.content.Context
import android.view.ViewConfiguration

/**
 * Holds touch state together with the scaled touch slop of the context's view configuration.
 */
class TouchSlopHelper(
    context: Context,
    @JvmField val listener: AssignLambda
) {

    @JvmField
    var downX: Float = 0F

    @JvmField
    var downY: Float = 0F

    @JvmField
    var dragging: Boolean = false

    @JvmField
    val touchSlop: Int

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        // The slop is in pixels, already scaled for the display density, so it is compared
        // directly with touch coordinates.
        touchSlop = viewConfiguration.scaledTouchSlop
    }
}
