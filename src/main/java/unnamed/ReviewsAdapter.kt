package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A fresh adapter per bind keeps replies from a recycled row out.
 */
internal class ReviewsAdapter(
    private val presenter: (Review) -> Unit
) : DiffAdapterBase<Review, ReviewsAdapter.ReviewViewHolder>(ReviewDiffCallback()) {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val item = getItem(position) ?: return

        with(holder) {
            with(binding) {
                date.text = item.date?.resolve(itemView.context).orEmpty()
                title.text = item.title.orEmpty()
                text.text = item.description?.text.orEmpty()
                // A review without an average shows zero stars.
                rating.rating = item.rating?.avg?.toFloat() ?: 0f

                // Reset on every bind so a recycled row reports its current review.
                itemView.setOnClickListener { presenter(item) }

                holder.replies = item.replies.orEmpty()
                adapterReplies = RecipientAdapter(ReplyItemCallback())
                replies.setAdapter(adapterReplies)
                adapterReplies.items = holder.replies
                adapterReplies.updateItems()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        return ReviewViewHolder(ReviewItemBinding.inflate(inflater, parent, false))
    }

    inner class ReviewViewHolder(val binding: ReviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var replies: List<Reply> = emptyList()

        /**
         * Set in onBindViewHolder; reading it before the first bind throws.
         */
        lateinit var adapterReplies: RecipientAdapter
    }
}
