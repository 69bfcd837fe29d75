package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ItemListAdapter(val onItemClick: (Category, View) -> Unit) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must refresh it.
     */
    var items: List<Category> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val cl = items[position]

        with(holder.binding) {
            tvTitle.text = cl.name

            val s = cl.image?.source?.url
            if (s != null) {
                TextViewUtils.loadImage(ivImage, s)
            } else {
                // Resource 0 clears the image, so a recycled holder does not keep the previous
                // picture.
                ivImage.setImageResource(0)
            }
        }

        // Set on every bind, so the click reports the category now shown by this holder.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(cl, it)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflaterUtil.inflate(group, R.layout.category, group, false)

        // id of the view that is checked next, reported when it is missing
        var id = 2131362710
        // The nested lookups stop at the first missing view, and id then names that view.
        if (tg3.i(2131362710, view) as ConstraintLayout? != null) {
            id = R.id.ivImage
            val ivImage = tg3.i(R.id.ivImage, view) as AppCompatImageView?
            if (ivImage != null) {
                id = R.id.tvTitle
                val tvTitle = tg3.i(R.id.tvTitle, view) as AppCompatTextView?
                if (tvTitle != null) {
                    // The inflated root must be a RelativeLayout, or the cast throws.
                    val category = view as RelativeLayout
                    val binding = CategoryBinding(category, ivImage, tvTitle)
                    val holder = ItemViewHolder(category)
                    holder.binding = binding
                    return holder
                }
            }
        }

        // Only reached when one of the lookups returned null.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: CategoryBinding
    }
}
