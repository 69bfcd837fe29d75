// Replaces ShimmerRecyclerView of the ShimmerRecyclerView library (com.cooltechworks, not served by
// any registry): only the members the app calls.
package com.cooltechworks.views.shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows placeholder rows (grey, pulsing) while the shimmer is shown and the
 * adapter set on it once the shimmer is hidden.
 */
class ShimmerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    private var actualAdapter: Adapter<*>? = null
    private var shimmerDuration = 1500L
    private val shimmerAdapter = PlaceholderAdapter()

    /** Whether the placeholder rows are shown instead of the real adapter. */
    var isShimmerShowing = false
        private set

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
    }

    /** How long one pulse of the placeholder rows takes. */
    fun setDemoShimmerDuration(duration: Int) {
        shimmerDuration = duration.toLong()
    }

    /** Shows the placeholder rows until [hideShimmerAdapter]. */
    fun showShimmerAdapter() {
        isShimmerShowing = true
        super.setAdapter(shimmerAdapter)
    }

    /** Shows the real adapter again. */
    fun hideShimmerAdapter() {
        isShimmerShowing = false
        super.setAdapter(actualAdapter)
    }

    /** The real adapter; while the shimmer is shown it takes over when the shimmer is hidden. */
    override fun setAdapter(adapter: Adapter<*>?) {
        actualAdapter = adapter
        if (!isShimmerShowing) {
            super.setAdapter(adapter)
        }
    }

    override fun getAdapter(): Adapter<*>? = actualAdapter

    private inner class PlaceholderAdapter : Adapter<ViewHolder>() {
        override fun getItemCount(): Int = PLACEHOLDER_ROWS

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val density = parent.resources.displayMetrics.density
            val row = View(parent.context)
            val params = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ROW_HEIGHT_DP * density).toInt())
            params.setMargins((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
            row.layoutParams = params
            row.setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8))
            return object : ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val pulse = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0.4f)
            pulse.duration = shimmerDuration / 2
            pulse.repeatMode = ValueAnimator.REVERSE
            pulse.repeatCount = ValueAnimator.INFINITE
            (holder.itemView.tag as? ValueAnimator)?.cancel()
            holder.itemView.tag = pulse
            pulse.start()
        }

        override fun onViewRecycled(holder: ViewHolder) {
            (holder.itemView.tag as? ValueAnimator)?.cancel()
            holder.itemView.alpha = 1f
        }
    }

    private companion object {
        const val PLACEHOLDER_ROWS = 10
        const val ROW_HEIGHT_DP = 72
    }
}
