/*
 * Binds product rows in a RecyclerView listing. For each bound item that has an id, it
 * re-subscribes the host activity to the items stream of a lazily resolved view model. The view
 * model is created through ServiceResolver on first access, with synchronized initialization.
 * Every such bind clears the stream's value and drops the activity's earlier observers on it, then
 * adds one observer tied to that item and row position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent
import ua.callelix.intertop.ui.catalog.search.adapter.ServiceResolver
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder

class ShoppingListingAdapter(
    val brandClickListener: BrandClickListener,
) : FavoriteProductsAdapter(ListingDiffCallback()), KoinComponent {
    val viewModel: Lazy<ListingViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver(this))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).let {
            // A null item returns early, so that row is left unbound.
            val item = getItem(position) as NavigationItem? ?: return
            item.apply {
                id?.let {
                    val w = viewModel
                    w.value.items.setValue(null)
                    // The row's context must be a FragmentActivity, or this cast throws
                    // ClassCastException.
                    w.value.items.removeObservers(holder.itemView.context as FragmentActivity)
                    w.value.items.observe(holder.itemView.context as FragmentActivity, ValueObserver(ListingClickHandler(it, this@ShoppingListingAdapter, position)))
                }
            }
            // Binding happens whether or not the item has an id.
            holder.bind(item, ListingSection.LISTING, ListingBindCallback(this, position, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout is inflated without a parent view and is wrapped in a new ProductViewHolder
        // for every created row.
        val binding = ListingItemBinding.inflate(layoutInflater)
        return ProductViewHolder(binding)
    }
}
