package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap of SPACE_DP after every item of a horizontal list but the last.
 */
class SpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = ContextHelper.dpToPx(context, SPACE_DP)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = space
        }
    }

    private companion object {
        const val SPACE_DP = 8
    }
}
