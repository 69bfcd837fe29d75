/*
 * RecyclerView holder that keeps the list item binding so adapters reach its views directly.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder4(itemBinding: ListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {

        const val VIEW_TYPE = 0

    }

    val binding = itemBinding

}
