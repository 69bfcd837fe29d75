/*
 * Draws a fixed-size 48 by 28 dp switch on a canvas: a rounded track, a circular thumb and a 1 dp
 * border. Colours, animation duration and the initial state are read once from styled attributes
 * in init. A click flips checked, starts a ValueAnimator from the current thumbPosition toward 0
 * or 1, and notifies the listener at once, before the animation ends. onDraw places the thumb by
 * linear interpolation on the public thumbPosition.
 */
package ua.callelix.intertop.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ua.callelix.intertop.R
import unnamed.AnimationUpdateListener
class CustomSwitchToggle(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    // Attributes
    private var checkedTrackColor: Int = Color.parseColor("#D4FF7F")
    /**
     * Each checked/unchecked colour pair has equal defaults, so without attributes the two states
     * differ only by thumb position.
     */
    private var uncheckedTrackColor: Int = Color.parseColor("#D4FF7F")
    private var checkedThumbColor: Int = Color.parseColor("#183E33")
    private var uncheckedThumbColor: Int = Color.parseColor("#183E33")
    /**
     * Default in milliseconds; it matches the fallback passed to getInt below.
     */
    private var animationDuration: Long = 200L

    // Paint
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // State
    private var checked: Boolean = false
    /**
     * Expected range 0 to 1. onDraw maps 0 to the left end of the thumb's travel and 1 to the
     * right end.
     */
    var thumbPosition: Float = 0f // 0 for unchecked, 1 for checked

    // Callbacks
    private var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSwitchToggle,
            0, 0
        ).apply {
            // Styleable indices in use: 0 duration, 1 checked, 2 unchecked thumb, 3 checked thumb,
            // 4 unchecked track, 5 checked track. They must match the order in
            // R.styleable.CustomSwitchToggle.
            checked = getBoolean(1, false)
            checkedTrackColor = getColor(5, checkedTrackColor)
            uncheckedTrackColor =
                getColor(4, uncheckedTrackColor)
            checkedThumbColor = getColor(3, checkedThumbColor)
            uncheckedThumbColor =
                getColor(2, uncheckedThumbColor)
            animationDuration = getInt(0, 200).toLong()
            // Returns the TypedArray for reuse, so no attribute may be read after this call.
            recycle()
        }

        // Initial position
        thumbPosition = if (checked) 1f else 0f

        // Lets taps reach performClick, which holds all of the toggle logic.
        isClickable = true
    }

    /**
     * Ignores both measure specs, so parent constraints such as match_parent have no effect. At
     * density 2 the view is 96 by 56 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fixed size
        val desiredWidth = 48.dpToPx()
        val desiredHeight = 28.dpToPx()

        setMeasuredDimension(
            desiredWidth,
            desiredHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h / 2

        // Draw track
        thumbPaint.style = Paint.Style.FILL
        // The track colour follows checked, which flips at click time. The colour therefore
        // changes at once while the thumb is still moving.
        thumbPaint.color =
            if (checked) checkedTrackColor else uncheckedTrackColor
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, thumbPaint)

        // Draw thumb
        val thumbRadius = 10.dpToPx().toFloat()
        val thumbPadding = 4.dpToPx().toFloat()
        val thumbMinX = thumbPadding + thumbRadius
        val thumbMaxX = w - thumbPadding - thumbRadius
        // Worked example at density 1: w is 48, thumbMinX is 14 and thumbMaxX is 34, so a
        // thumbPosition of 0.5 gives x = 24.
        val thumbX = thumbMinX + (thumbMaxX - thumbMinX) * thumbPosition
        val thumbY = h / 2

        thumbPaint.color =
            if (checked) checkedThumbColor else uncheckedThumbColor
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)

        // Draw border
        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = 1.dpToPx().toFloat()
        // The border always uses the checked thumb colour, whatever the state.
        thumbPaint.color = checkedThumbColor
        canvas.drawRoundRect(0f, 0f, w, h, radius, radius, thumbPaint)

        // Reset paint style
        thumbPaint.style = Paint.Style.FILL
    }

    override fun performClick(): Boolean {
        val newState = !checked
        if (newState != checked) {
            checked = newState

            val animator =
                ValueAnimator.ofFloat(thumbPosition, if (checked) 1f else 0f)
            animator.duration = animationDuration
            animator.addUpdateListener(AnimationUpdateListener(this, 1))
            animator.start()

            // Called synchronously with the new state, before the animation has run.
            onCheckedChangeListener?.invoke(checked)
        }
        // super.performClick runs the standard OnClickListener and accessibility handling.
        return super.performClick()
    }

    fun setOnCheckedChangeListener(block: (Boolean) -> Unit) {
        onCheckedChangeListener = block
    }

    /**
     * Truncates toward zero, so fractional pixels are dropped.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()
}
