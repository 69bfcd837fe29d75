/*
 * Builds the list when the view is created. It wires an adapter whose taps go to the host
 * activity, sets up the back button, and starts one load of the sellers in the view's lifecycle
 * scope. The adapter starts empty, so the list stays blank until a successful result arrives. Any
 * other result leaves it blank, with nothing shown to the user. The activity must implement
 * ActivityHost, or the cast throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ua.callelix.intertop.R
import ua.callelix.intertop.data.network.ResultWrapper

/**
 * The marketplace sellers' list that NavigationActivity.openSellerList shows: each seller's name and
 * rating (SellerApi `sellers`); a tapped seller opens its page.
 */
class SellerListFragment : BaseFragment(R.layout.fragment_seller_list) {
    override val screenName: String = "SellerListFragment"

    private val repository: SellerRepositoryImpl by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as ActivityHost
        val adapter = SellersAdapter { host.openSellerPage(it) }
        view.findViewById<RecyclerView>(R.id.sellerList).adapter = adapter
        view.findViewById<AppCompatImageView>(R.id.back).setOnClickListener { host.navigateBack() }
        // The coroutine is cancelled when the view's lifecycle ends, so a late reply does not
        // reach a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repository.loadSellers()
            if (result is ResultWrapper.Success) {
                // A success whose items field is null shows an empty list.
                adapter.items = result.data.items.orEmpty()
            }
        }
    }

    /** A row per seller: its name and its rating. */
    class SellersAdapter(private val onClick: (SellerEntity) -> Unit) : RecyclerView.Adapter<SellersAdapter.Holder>() {
        var items: List<SellerEntity> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws all rows; there is no diffing between the old list and
                // the new one.
                notifyDataSetChanged()
            }

        class Holder(val binding: ItemSellerDetailBinding) : RecyclerView.ViewHolder(binding.getRoot())

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSellerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val seller = items[position]
            holder.binding.label.text = seller.label.orEmpty()
            // A seller with no affiliates or no rating shows "0.0"; a rating of 4.5 shows "4.5".
            holder.binding.value.text = (seller.affiliates?.rating ?: 0.0).toString()
            // The listener is set again on every bind because holders are recycled, so each tap
            // reports the seller now bound to that row.
            holder.itemView.setOnClickListener { onClick(seller) }
        }
    }
}
