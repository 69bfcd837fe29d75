package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The product's additional services as a row of choices; the chosen one is drawn selected. A click
 * selects the service and hands it to onSelect.
 */
class AdditionalServicesAdapter(
    val onSelect: (DetailEntity) -> Unit,
) : RecyclerView.Adapter<AdditionalServicesAdapter.ServiceHolder>() {

    var items: List<DetailEntity> = emptyList()
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Redraws every row after items or selectedPosition changed.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolder =
        ServiceHolder(AdditionalServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ServiceHolder, position: Int) {
        val item = items[position]
        holder.binding.labelText.text = item.label
        holder.binding.root.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            refresh()
            onSelect(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class ServiceHolder(val binding: AdditionalServiceItemBinding) : RecyclerView.ViewHolder(binding.root)
}
