/*
 * Feeds a RecyclerView with one row type. Assigning items replaces the list and redraws every row,
 * onCreateViewHolder inflates a FlowPartItemBinding, and onBindViewHolder fills it from the block
 * at that position. The three click callbacks are passed on to the nested lists or to the row
 * itself. Because holders are reused, every bind sets each view afresh, including clearing the
 * nested list and the click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/**
 * The blocks of the personal feed, one row per block in server order: the block's kind, what it
 * holds (the banner's picture and name, the products as a row of listing tiles, the brands as the
 * brands list's rows, the styles) and a click that opens its link. Blocks of an unknown kind
 * (null) are left out.
 */
class FlowPartAdapter(
    private val onPartClick: (BaseEntity) -> Unit,
    private val onProductClick: (ProductEntity) -> Unit,
    private val onBrandClick: (Brand) -> Unit
) :
    RecyclerView.Adapter<FlowPartAdapter.FlowPartViewHolder>() {

    var items: List<BaseEntity> = emptyList()
        set(value) {
            field = value
            // notifyDataSetChanged makes every assignment rebind all rows, with no per-item diff.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowPartViewHolder =
        FlowPartViewHolder(FlowPartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FlowPartViewHolder, position: Int) {
        val part = items[position]
        holder.binding.titleView.setText(titleOf(part))
        // Only a banner can carry a picture. For any other block, or a banner without media, image
        // or url, the view is hidden.
        val image = (part as? BannerEntity)?.media?.image?.url
        holder.binding.imageView.isVisible = image != null
        image?.let { holder.binding.imageView.loadPlaceholder(it) }
        // The text is the banner's label or the styles joined by ", ", so [casual, sport] gives
        // "casual, sport". An empty result hides the view, so an empty styles list leaves no blank
        // line.
        val text = when (part) {
            is BannerEntity -> part.label
            is InterestedStylesEntity -> part.styles?.joinToString(", ")
            else -> null
        }
        holder.binding.textView.text = text.orEmpty()
        holder.binding.textView.isVisible = !text.isNullOrEmpty()
        val list = holder.binding.itemsList
        // A new adapter is made on each bind, and null for other kinds, so a reused holder stops
        // showing the previous block's products or brands.
        list.adapter = when (part) {
            is PopularProductsEntity -> ShoppingListingAdapter2(ListingSection.MY_INTERTOP) { product, _ -> onProductClick(product) }
                .apply { setItems(part.items.orEmpty()) }
            is NewBrandsEntity -> BrandsListAdapter(part.brands.orEmpty(), onBrandClick)
            else -> null
        }
        // Products scroll sideways as a row of tiles and brands stack vertically; the layout
        // manager is replaced on each bind too.
        list.layoutManager = LinearLayoutManager(list.context, if (part is PopularProductsEntity) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        list.isVisible = list.adapter != null
        // Only blocks with a link react to a click.
        val url = part.link?.url
        // Clickable is set by hand because clearing the listener below does not undo the
        // clickability a previous listener gave the reused row.
        holder.binding.root.isClickable = !url.isNullOrEmpty()
        holder.binding.root.setOnClickListener(if (url.isNullOrEmpty()) null else { _ -> onPartClick(part) })
    }

    /**
     * Any subclass not named here gets the generic component title.
     */
    private fun titleOf(part: BaseEntity): Int = when (part) {
        is BannerEntity -> R.string.flow_part_banner
        is PopularProductsEntity -> R.string.flow_part_popular_products
        is PlayersProductsEntity -> R.string.flow_part_players_products
        is NewBrandsEntity -> R.string.flow_part_new_brands
        is CollectionsMainPartEntity -> R.string.flow_part_collections_main
        is CollectionsCommonPartEntity -> R.string.flow_part_collections_common
        is InterestedStylesEntity -> R.string.flow_part_interested_styles
        is WishlistActivityEntity -> R.string.flow_part_wishlist_activity
        is ProductsDayEntity -> R.string.flow_part_products_day
        is ObservableBrandsEntity -> R.string.flow_part_observable_brands
        is BrandsProductsEntity -> R.string.flow_part_brands_products
        is BestOffersEntity -> R.string.flow_part_best_offers
        else -> R.string.flow_part_component
    }

    class FlowPartViewHolder(val binding: FlowPartItemBinding) : RecyclerView.ViewHolder(binding.root)
}
