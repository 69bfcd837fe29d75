/*
 * Draws a row of bars that follows a horizontally scrolling RecyclerView, widening and darkening
 * the bar of the current page while the others shrink to dots. Nothing is drawn until
 * attachRecyclerView runs, because pageCount stays 0. That call hooks an adapter observer and a
 * scroll listener, which feed updatePageCount and updateScrollPosition. Those two methods keep
 * pageCount and a fractional scrollPosition up to date. onMeasure sizes the view from pageCount,
 * and onDraw sets each bar's width from its distance to scrollPosition.
 */
package ua.callelix.intertop.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min
import ua.callelix.intertop.R
import unnamed.ContextHelper
import unnamed.IndicatorAdapterObserver

class SlidingDashIndicatorView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?,
) : View(context, attrs) {

  private var recyclerView: RecyclerView? = null
  private var adapter: RecyclerView.Adapter<*>? = null

  private val selectedColor: Int
  private val unselectedColor: Int
  private val dotHeight: Int
  private val dotWidth: Int
  private val spacing: Int
  private val selectedWidth: Int
  private val paint: Paint
  private val rect: RectF = RectF()
  private var pageCount = 0
  // Fractional index of the page the list is currently scrolled to.
  private var scrollPosition = 0.0f
  private val adapterObserver = IndicatorAdapterObserver(this)

  init {
    selectedColor = ContextCompat.getColor(context, R.color.black_85)
    unselectedColor = ContextCompat.getColor(context, R.color.black_20)
    dotHeight = ContextHelper.dpToPx(context, 4)
    dotWidth = ContextHelper.dpToPx(context, 4)
    selectedWidth = ContextHelper.dpToPx(context, 28)
    spacing = ContextHelper.dpToPx(context, 4)
    paint = Paint(Paint.ANTI_ALIAS_FLAG)
  }

  fun attachRecyclerView(rv: RecyclerView) {
    recyclerView = rv
    // The observer is removed from the previous adapter first, so that re-attaching leaves the old
    // adapter unable to call back into this view.
    adapter?.unregisterAdapterDataObserver(adapterObserver)
    adapter = rv.adapter
    adapter?.registerAdapterDataObserver(adapterObserver)
    updatePageCount()
    updateScrollPosition(rv)
    rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateScrollPosition(recyclerView)
      }
    })
  }

  fun updatePageCount() {
    val count = adapter?.itemCount ?: 0
    // Layout is requested only when the count changes, since the measured width depends on
    // pageCount.
    if (count != pageCount) {
      pageCount = count
      requestLayout()
      recyclerView?.let { updateScrollPosition(it) }
    }
  }

  fun updateScrollPosition(rv: RecyclerView) {
    val scrollRange = rv.computeHorizontalScrollRange()
    val scrollExtent = rv.computeHorizontalScrollExtent()
    val scrollOffset = rv.computeHorizontalScrollOffset()
    val scrollableRange = scrollRange - scrollExtent
    // Content that fits without scrolling gives a range of zero or less; returning keeps the last
    // position and avoids dividing by zero.
    if (scrollableRange <= 0) return
    // Maps the scroll fraction onto page indices: an offset of 300 out of 600 with 5 pages gives
    // 0.5 * 4 = 2.0.
    scrollPosition = (scrollOffset.toFloat() / scrollableRange) * maxOf(0, pageCount - 1)
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (pageCount == 0) return

    var left = paddingLeft.toFloat()
    val centerY = height / 2f
    val top = centerY - dotHeight / 2f
    val bottom = centerY + dotHeight / 2f

    for (i in 0 until pageCount) {
      // At scrollPosition 1.25, bar 1 has progress 0.25 and width 28 + (4 - 28) * 0.25 = 22dp, and
      // is selected. Bar 2 has progress 0.75, a width of 10dp and is unselected.
      val progress = min(1f, abs(scrollPosition - i))
      val width = selectedWidth + (dotWidth - selectedWidth) * progress
      paint.color = when {
        progress < 0.5f -> selectedColor
        else -> unselectedColor
      }
      val right = left + width
      rect.set(left, top, right, bottom)
      canvas.drawRect(rect, paint)
      left += width + spacing
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val desiredWidth = if (pageCount > 0) {
      // Between two neighbouring pages the two partial widths always add up to selectedWidth +
      // dotWidth, so this width stays constant while scrolling.
      spacing * (pageCount - 1) + dotWidth * (pageCount - 1) + selectedWidth
    } else 0
    val desiredHeight = dotHeight + paddingTop + paddingBottom
    val width = resolveSize(desiredWidth + paddingLeft + paddingRight, widthMeasureSpec)
    val height = resolveSize(desiredHeight, heightMeasureSpec)
    setMeasuredDimension(width, height)
  }
}
