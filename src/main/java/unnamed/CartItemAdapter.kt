/*
 * Shows each OptionVariant's label as a row inflated from list_item and reports a tapped row's
 * variant to the CartFilterHandler.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CartItemAdapter(val listener: CartFilterHandler,) : RecyclerView.Adapter<CartItemAdapter.ItemViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh after
     * changing it.
     */
    var items: List<OptionVariant> = emptyList()

    inner class ItemViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ListItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false),
            )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        holder.binding.subtitleView.text = item.label

        // The listener captures this row's item, so a rebound holder reports its new variant.
        holder.itemView.setOnClickListener {
            listener.selectCartFilterField(item)
        }
    }

    override fun getItemCount(): Int = items.size

}
