/*
 * Page indicator that draws one drawable per item in a row, using a wider drawable for the
 * selected slot. Drawables, spacing and duration come from styled attributes; missing drawables
 * fall back to black and light-grey colour drawables. setItemCount triggers a new measure and
 * draw. setCurrentPosition runs a decelerating ValueAnimator between the old and new positions.
 * onDraw picks the selected slot from the integer part of positionOffset, not from
 * currentPosition.
 */
package ua.callelix.intertop.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import ua.callelix.intertop.R
import unnamed.AnimationUpdateListener
class SlideIndicatorView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
) : View(context, set, DEFAULT_FLAG) {

    private val selectedDrawable: Drawable?
    private val unselectedDrawable: Drawable?
    private var itemCount: Int = 0
    private var currentPosition: Int = 0
    /**
     * Default gap of 12 dp, replaced by styleable index 3 when that attribute is present.
     */
    private var spacing: Float = dpToPx(12f)
    /**
     * A single animator is reused. Its update listener is attached once here, and
     * setCurrentPosition changes only its values and duration.
     */
    private val animator: ValueAnimator = ValueAnimator().apply {
        addUpdateListener(AnimationUpdateListener(this@SlideIndicatorView, 4))
        interpolator = DecelerateInterpolator()
    }
    var positionOffset: Float = 0f
    private var animationDuration: Long = 250

    init {
        val attributes = context.obtainStyledAttributes(
            set, R.styleable.SlideIndicatorView,
            DEFAULT_VALUE, DEFAULT_VALUE
        )
        // Colour drawables have no intrinsic size, so with these fallbacks the size defaults in
        // onMeasure and onDraw apply.
        selectedDrawable = attributes.getDrawable(0)
            ?: ColorDrawable(Color.BLACK)
        unselectedDrawable = attributes.getDrawable(2)
            ?: ColorDrawable(Color.LTGRAY)
        spacing = attributes.getDimension(3, spacing)
        // Styleable index 1, in milliseconds.
        animationDuration = attributes.getInt(1, 250).toLong()
        attributes.recycle()
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Non-positive intrinsic sizes fall back to a height of 16 dp and use that height as the
        // width.
        val indicatorHeight = selectedDrawable?.intrinsicHeight?.takeIf { it > 0 } ?: dpToPx(16f).toInt()
        val indicatorWidth = unselectedDrawable?.intrinsicWidth?.takeIf { it > 0 } ?: indicatorHeight
        val selectedWidth = selectedDrawable?.intrinsicWidth?.takeIf { it > 0 } ?: indicatorHeight

        // One slot is measured at the selected width. For example, 4 items of width 16 with a
        // selected width of 40 and spacing of 12 give 64 + 36 + 24 = 124.
        val desiredWidth = indicatorWidth * itemCount + (spacing * (itemCount - 1)).toInt() + selectedWidth - indicatorWidth
        setMeasuredDimension(desiredWidth, indicatorHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val indicatorHeight = unselectedDrawable?.intrinsicHeight?.takeIf { it > 0 } ?: dpToPx(16f).toInt()
        val indicatorWidth = unselectedDrawable?.intrinsicWidth?.takeIf { it > 0 } ?: indicatorHeight
        // With colour drawables at density 1, this gives 16 by 16 unselected slots and a 40 by 16
        // selected slot.
        val selectedWidth = selectedDrawable?.intrinsicWidth?.takeIf { it > 0 } ?: dpToPx(40f).toInt()
        val selectedHeight = selectedDrawable?.intrinsicHeight?.takeIf { it > 0 } ?: indicatorHeight

        var startX = 0f
        for (index in 0 until itemCount) {
            // Because the value is truncated, an offset of 1.7 still highlights slot 1 until it
            // reaches 2.
            val isSelected = index == positionOffset.toInt()
            val width = if (isSelected) selectedWidth else indicatorWidth
            val height = if (isSelected) selectedHeight else indicatorHeight
            val drawable = if (isSelected) selectedDrawable else unselectedDrawable

            // All slots share a top edge at 0, so a shorter slot is not centred vertically.
            drawable?.setBounds(startX.toInt(), 0, (startX + width).toInt(), height)
            drawable?.draw(canvas)

            // Advances by each slot's own width, so slots after the selected one move right by its
            // extra width.
            startX += width + spacing
        }
    }

    fun setCurrentPosition(position: Int) {
        // Passing the current position does nothing, so no animation restarts.
        if (position == currentPosition) return

        // Cancelling first makes a new call start from currentPosition, the last requested target,
        // rather than from the running animation's value.
        animator.cancel()
        animator.setFloatValues(currentPosition.toFloat(), position.toFloat())
        animator.duration = animationDuration
        animator.start()

        // Updated at once, before the animation finishes.
        currentPosition = position
    }

    fun setItemCount(count: Int) {
        itemCount = count
        // The measured width depends on itemCount, so a new layout pass is needed as well as a
        // redraw.
        requestLayout()
        invalidate()
    }

    private companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = DEFAULT_VALUE
    }
}
