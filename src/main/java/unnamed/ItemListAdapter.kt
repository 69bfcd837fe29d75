/*
 * RecyclerView adapter that shows the Category entries in items as rows with a title and an
 * optional image. onCreateViewHolder inflates the category layout and binds its three required
 * views, failing if any is missing. onBindViewHolder fills those views and wires the row click to
 * onItemClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

class ItemListAdapter(val onItemClick: (Category, View) -> Unit) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * Assigning a new list triggers no notify call in this class.
     */
    var items: List<Category> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val cl = items[position]

        with(holder.binding) {
            tvTitle.text = cl.title

            val s = cl.media?.image?.url
            if (s != null) {
                ivImage.loadPlaceholder(s)
            } else {
                // Resource id 0 clears the image, so a recycled row does not keep the previous
                // category's picture.
                ivImage.setImageResource(0)
            }
        }

        // The listener is replaced on every bind and captures this position's Category, so a click
        // reports the item last bound to that row.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(cl, it)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.category, group, false)

        // id of the view that is checked next, reported when it is missing
        var id = R.id.categoryRoot
        if (ViewFinder.findChildViewById<ConstraintLayout>(R.id.categoryRoot, view) != null) {
            id = R.id.ivImage
            val ivImage = ViewFinder.findChildViewById<AppCompatImageView>(R.id.ivImage, view)
            if (ivImage != null) {
                id = R.id.tvTitle
                val tvTitle = ViewFinder.findChildViewById<AppCompatTextView>(R.id.tvTitle, view)
                if (tvTitle != null) {
                    val category = view as RelativeLayout
                    val binding = CategoryBinding(category, ivImage, tvTitle)
                    val holder = ItemViewHolder(category)
                    holder.binding = binding
                    return holder
                }
            }
        }

        // Example: if only tvTitle is missing, id holds R.id.tvTitle here and its resource name is
        // reported. fail must never return, because nothing follows it in a function that returns
        // a holder.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set in onCreateViewHolder before the holder is returned, so it is initialized by the
         * time onBindViewHolder reads it.
         */
        lateinit var binding: CategoryBinding
    }
}
