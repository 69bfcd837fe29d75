/*
 * Holds one item's binding and hands its root view to RecyclerView.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(@JvmField val binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val TYPE_DEFAULT = 0

        const val ITEM_TYPE = 0
    }
}
