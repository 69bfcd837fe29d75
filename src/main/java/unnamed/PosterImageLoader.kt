/*
 * Callback run with a position. It passes the position to the gallery RecyclerView's g0. Then, if
 * the layout manager has a view at that position and the adapter's poster reference is set, it has
 * that reference's adapter load its image into the row's image view. Nothing happens when the
 * gallery has no views or no RecyclerView.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

class PosterImageLoader(
    val posterAdapter: PosterAdapter2
) : Lambda<Unit>(1), Function1<Number, Unit> {

    override fun invoke(p1: Number) {
        // Fractional numbers are truncated, so 2.7 becomes position 2.
        val intValue = p1.toInt()
        val views = posterAdapter.gallery.views
        if (views != null) {
            val recyclerView = views.first as RecyclerView?
            val adapter = views.second as ImageGalleryAdapter?
            if (recyclerView != null) {
                recyclerView.g0(intValue)
                // findViewByPosition returns null for a position not laid out.
                val childAt = recyclerView.layoutManager?.findViewByPosition(intValue)
                if (childAt != null) {
                    val vh = recyclerView.I(childAt) as ImageGalleryAdapter.PosterViewHolder
                    val reference = adapter!!.posterReference
                    if (reference != null) {
                        val imageView = vh.imageView
                        (reference.target as PosterAdapter2).imageLoader.load(imageView)
                    }
                }
            }
        }
    }
}
