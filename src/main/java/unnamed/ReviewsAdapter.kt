/*
 * Binds paged Review items into ReviewItemBinding rows, with ReviewDiffCallback deciding updates
 * and each row's click sent to presenter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of a seller's reviews: each row's title, stars and text.
 */
class ReviewsAdapter(
    private val presenter: (Review) -> Unit
) : PagingDataAdapter<Review, ReviewsAdapter.ReviewViewHolder>(ReviewDiffCallback()) {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // Paging gives null for a placeholder, and such a row is left as bound before.
        val item = getItem(position) ?: return

        with(holder) {
            with(binding) {
                title.text = item.title.orEmpty()
                text.text = item.description?.text.orEmpty()
                // A missing rating or average shows zero stars.
                rating.rating = item.rating?.avg?.toFloat() ?: 0f

                // The listener is set again on every bind, so a recycled row reports its current
                // item.
                itemView.setOnClickListener { presenter(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        return ReviewViewHolder(ReviewItemBinding.inflate(inflater, parent, false))
    }

    inner class ReviewViewHolder(val binding: ReviewItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
