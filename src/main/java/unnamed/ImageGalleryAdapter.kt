package unnamed

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of the product gallery: one image per page, each the size the gallery gave its list and
 * main image.
 */
class ImageGalleryAdapter(
    val mainImage: AppCompatImageView,
    val list: RecyclerView,
) : RecyclerView.Adapter<ImageGalleryAdapter.PageHolder>() {

    var items: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = AppCompatImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(list.layoutParams.width, list.layoutParams.height)
        image.scaleType = mainImage.scaleType
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.loadPlaceholderCompat(items[position])
    }

    override fun getItemCount(): Int = items.size

    class PageHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)
}
