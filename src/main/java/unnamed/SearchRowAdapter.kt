package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Rows of plain text on the search screen (suggestions, past queries, brands); a tap gives the row's index. */
class SearchRowAdapter(private val onRowClick: (Int) -> Unit) : RecyclerView.Adapter<SearchRowAdapter.RowHolder>() {

    class RowHolder(val binding: BrandListItemBinding) : RecyclerView.ViewHolder(binding.root)

    var rows: List<CharSequence> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(BrandListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.binding.brandName.text = rows[position]
        holder.itemView.setOnClickListener { onRowClick(holder.bindingAdapterPosition) }
    }
}
