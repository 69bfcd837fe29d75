/*
 * Binds each deal of the submitted list to a header row, and ListAdapter's diffing decides which
 * rows change when a new list arrives.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The header sections of a listing, above its products and across both grid columns: the deal the
 * listing belongs to, with its picture and name.
 */
class GridAdapter : ListAdapter<DealEntity, GridAdapter.SectionViewHolder>(SectionDiff()) {

    class SectionViewHolder(val binding: ListingHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(ListingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val deal = getItem(position)
        holder.binding.headerTitle.text = deal.label.orEmpty()
        /**
         * The landscape picture wins when present; a deal with only an image falls back to it, and
         * one with neither gets no url.
         */
        val url = deal.media?.landscape?.url ?: deal.media?.image?.url
        if (url != null) {
            holder.binding.headerImage.loadPlaceholder(url)
        } else {
            // Resource 0 clears the picture, so a recycled holder does not keep the previous
            // deal's image.
            holder.binding.headerImage.setImageResource(0)
        }
    }

    private class SectionDiff : DiffUtil.ItemCallback<DealEntity>() {
        /**
         * Rows match by deal id; areContentsTheSame then uses DealEntity's equals to decide
         * whether to rebind.
         */
        override fun areItemsTheSame(oldItem: DealEntity, newItem: DealEntity) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: DealEntity, newItem: DealEntity) = oldItem == newItem
    }
}
