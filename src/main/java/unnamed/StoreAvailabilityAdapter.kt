/*
 * Binds a list of stores to rows. Assigning items replaces the list and redraws every row. Each
 * row shows the store's texts and stock, and a tap on the reserve button passes that row's store
 * to onReserve.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/**
 * The stores that hold a size: name, address, opening hours and stock; when reserving, each store
 * has a button that reserves the size there.
 */
class StoreAvailabilityAdapter(
    private val isReserve: Boolean,
    private val onReserve: (StoreItem) -> Unit,
) : RecyclerView.Adapter<StoreAvailabilityAdapter.Holder>() {

    var items: List<StoreItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemStoreAvailabilityBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemStoreAvailabilityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val store = items[position]
        with(holder.binding) {
            name.text = store.name.orEmpty()
            address.text = store.address.orEmpty()
            schedule.text = store.schedule.orEmpty()
            // The schedule hides when it is null or empty. Visibility is set on every bind so a
            // recycled row does not keep another store's state.
            schedule.isVisible = !store.schedule.isNullOrEmpty()
            // A missing quantity counts as 0: the row shows 0 and the button hides. With quantity
            // 3 and isReserve true, the button shows.
            val quantity = store.quantity ?: 0
            stock.text = getRoot().context.getString(R.string.available_string, quantity.toString())
            reserveButton.isVisible = isReserve && quantity > 0
            reserveButton.setOnClickListener { onReserve(store) }
        }
    }
}
