package unnamed

import androidx.recyclerview.widget.DiffUtil

/** The inbox's messages are the same message by id, and unchanged when every field is equal. */
class ProductItemCallback : DiffUtil.ItemCallback<MessageItem>() {
    override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem) = oldItem == newItem
}
