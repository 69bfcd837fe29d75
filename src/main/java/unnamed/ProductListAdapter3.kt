/*
 * Shows a list of Category entries in a RecyclerView, one product row per entry, and passes row
 * taps to a callback. onCreateViewHolder inflates the row binding without attaching it to the
 * parent, and onBindViewHolder fills that binding's texts, colour, transition names, tag and image
 * from the entry at the given position.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ProductListAdapter3(private val clickListener: ActionCallback) : RecyclerView.Adapter<ProductViewHolder>() {

    /**
     * Assigning this list calls no notify method here, so the rows on screen change only once the
     * adapter is told of the update.
     */
    var items = listOf<Category>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding) {
            title.text = item.title
            subtitle.text = item.subtitle

            val context = holder.itemView.context
            val color = ContextCompat.getColor(context, R.color.label_secondary)

            title.setTextColor(color)
            subtitle.setTextColor(color)

            title.transitionName = item.title
            subtitle.transitionName = item.subtitle

            root.tag = item.tag.orEmpty()

            // A missing media, image or url gives an empty string, which is used both as the image
            // transition name and as the url handed to the loader.
            val url = item.media?.image?.url.orEmpty()
            image.transitionName = url
            ImageLoader.loadPlaceholderCompat(image, url)

            // A new listener is made on each bind, replacing the one set for whatever item the
            // recycled row showed before.
            holder.itemView.setOnClickListener(
                ObservableToggleListener(clickListener, item, holder, 2)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ProductItemBinding.inflate(inflater, parent, false)
        return ProductViewHolder(binding)
    }
}
