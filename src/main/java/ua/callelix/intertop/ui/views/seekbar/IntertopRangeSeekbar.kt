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

    /** The lower thumb's value. */
    var selectedMinValue: Float = 0f
    /** The thumbs' values the row starts from. */
    var minStartValue: Float = 0f
    var maxStartValue: Float = 0f
    /** The span of the slider and the bounds the thumbs may take. */
    var absoluteMinValue: Float = 0f
    var absoluteMaxValue: Float = 0f
    var minValue: Float = 0f
    var maxValue: Float = 0f
    var step: Float = 0f
    var sensitivity: Float = 0f

    private var changeListener: OnRangeSeekbarChangeListener? = null
    private var finalValueListener: OnRangeSeekbarFinalValueListener? = null

    /** Called with the thumbs' values whenever they are set. */
    fun interface OnRangeSeekbarChangeListener {
        fun valueChanged(minValue: Number, maxValue: Number)
    }

    /** Called with the thumbs' values once the user lets go of a thumb. */
    fun interface OnRangeSeekbarFinalValueListener {
        fun finalValue(minValue: Number, maxValue: Number)
    }

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) {
        changeListener = listener
        listener?.valueChanged(selectedMinValue, selectedMaxValue)
    }

    fun setOnRangeSeekbarFinalValueListener(listener: OnRangeSeekbarFinalValueListener?) {
        finalValueListener = listener
    }

    /** Takes the values set, redraws and reports the thumbs' values to the change listener. */
    fun applyRange() {
        invalidate()
        changeListener?.valueChanged(selectedMinValue, selectedMaxValue)
    }
}
