package ua.callelix.intertop.ui.views.seekbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The price range slider of the filter's range row; the row's max field sets its upper thumb. */
class IntertopRangeSeekbar(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /** The upper thumb's value. */
    var selectedMaxValue: Float = 0f
}
