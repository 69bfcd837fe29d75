package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Products are the same item when their ids match, and unchanged when they are equal. */
class ProductDiffCallback : DiffUtil.ItemCallback<ProductEntity>() {
    override fun areItemsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductEntity, newItem: ProductEntity): Boolean =
        oldItem == newItem
}
