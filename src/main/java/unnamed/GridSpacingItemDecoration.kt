package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacingDp] between the cells of a grid: half a gap on each side of a one-column
 * cell, none around a cell that spans the whole row.
 */
class GridSpacingItemDecoration(context: Context, spacingDp: Int = 8) : RecyclerView.ItemDecoration() {
    private val spacing = context.dpToPx(spacingDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (params.spanSize == spanCount) return
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
    }
}
