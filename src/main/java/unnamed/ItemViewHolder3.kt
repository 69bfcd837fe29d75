/*
 * Wraps an ItemBinding for a RecyclerView row of view type 0.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder3(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val ITEM_TYPE = 0
    }
}
