/*
 * Binds a list of catalog items to inflated rows. Each row shows price, name, brand and an
 * in-stock icon, and reports clicks as an OpenLink event to the supplied dispatcher.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CatalogAdapter(val itemClickListener: ActionDispatcher) :
        RecyclerView.Adapter<CatalogAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: CatalogItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reassigning this list does not notify the adapter, so rows refresh only when a notify method
     * is called.
     */
    var items: List<CatalogItem2> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(
                CatalogItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        val currentItem = items[position]

        with(holder) {
            with(itemView) {
                // The listener is set on every bind, and the lambda captures the item for this
                // position, so recycled rows report their current item.
                setOnClickListener {
                    itemClickListener(
                        ProductCardEvent.OpenLink(
                            currentItem.productLink,
                            currentItem.brand
                        )
                    )
                }
            }

            with(binding) {
                // Joins the currency symbol and the value with toInt, which drops any fraction.
                // For example, a symbol of "$" and 12.99 show "$12", and a missing symbol leaves
                // no prefix.
                priceText.text = "${currentItem.price?.currency?.symbol ?: ""}${currentItem.price?.value?.toInt() ?: ""}"
                nameText.text = currentItem.productName ?: ""
                brandText.text =
                    currentItem.brand ?: ""
                with(checkIcon) {
                    // The check icon appears only for items in stock, and GONE also frees its
                    // space.
                    visibility = if (currentItem.stock) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Returns a new list of the in-stock items in their original order, leaving items untouched.
     */
    fun filterEnabled() = arrayListOf<CatalogItem2>().apply {
        items.forEach {
            if (it.stock) add(it)
        }
    }

}
