/*
 * Header rows, the first headerAdapter.itemCount positions, take two spans; every later position
 * takes one.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(private val parent: ListingFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (position < parent.headerAdapter.itemCount) 2
        else 1
    }
}
