/*
 * Renders a mixed list in which String entries are letter headers and Brand entries are tappable
 * rows, both in the brand_list_item layout. getItemViewType picks the type by a String check,
 * onCreateViewHolder enlarges the text of header holders, and onBindViewHolder fills the text and
 * sets or clears the click listener. The list is fixed when the adapter is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The brands screen's list: an initial letter (a String) heads each run of brands (Brand items);
 * a tap on a brand goes to [onBrandClick].
 */
class BrandsListAdapter(
    private val items: List<Any>,
    private val onBrandClick: (Brand) -> Unit
) : RecyclerView.Adapter<BrandsListAdapter.RowHolder>() {

    class RowHolder(val binding: BrandListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only String entries count as headers; any other entry, Brand or not, gets the brand row
     * type.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is String) LETTER else BRAND

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val binding = BrandListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (viewType == LETTER) {
            // The size is set once per holder, and holders are reused only within their own view
            // type.
            binding.brandName.textSize = 20f
        }
        return RowHolder(binding)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = items[position]) {
            is Brand -> {
                // A brand without a label shows an empty row that still opens the brand on tap.
                holder.binding.brandName.text = item.label.orEmpty()
                holder.itemView.setOnClickListener { onBrandClick(item) }
            }
            else -> {
                // Any non-Brand entry lands here and shows its text in upper case, e.g. "a" shows
                // as "A".
                holder.binding.brandName.text = item.toString().uppercase()
                // The null listener drops any click a reused holder kept from an earlier bind.
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    companion object {
        private const val LETTER = 0
        private const val BRAND = 1
    }
}
