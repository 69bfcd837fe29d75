package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The brands of a followed-brands tab: logo (else the name) and a button that takes the brand off
 * the list; the row leaves the list at once.
 */
class FavoriteBrandsAdapter(private val onRemove: (BrandEntity) -> Unit) :
    RecyclerView.Adapter<FavoriteBrandsAdapter.Holder>() {

    var items: MutableList<BrandEntity> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemFavoriteBrandBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFavoriteBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val brand = items[position]
        val logoUrl = brand.media?.preview?.url
        with(holder.binding) {
            label.text = brand.label.orEmpty()
            label.isVisible = logoUrl.isNullOrBlank()
            logo.isVisible = !logoUrl.isNullOrBlank()
            if (!logoUrl.isNullOrBlank()) Glide.with(logo).load(logoUrl).into(logo)
            removeButton.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                items.removeAt(index)
                notifyItemRemoved(index)
                onRemove(brand)
            }
        }
    }

    /** Takes the row at [position] off the list (ActionClickListener2). */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
