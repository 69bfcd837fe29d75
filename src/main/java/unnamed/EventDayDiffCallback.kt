package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Orders are the same order by id, and unchanged when all their fields are equal. */
class EventDayDiffCallback : DiffUtil.ItemCallback<OrderBaseEntity>() {
    override fun areItemsTheSame(oldItem: OrderBaseEntity, newItem: OrderBaseEntity) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: OrderBaseEntity, newItem: OrderBaseEntity) = oldItem == newItem
}
