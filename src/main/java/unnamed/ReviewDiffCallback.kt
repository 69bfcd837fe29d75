package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Reviews carry no id: a review is the same item, and unchanged, when it is equal. */
class ReviewDiffCallback : DiffUtil.ItemCallback<Review>() {
    override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean = oldItem == newItem
}
