/*
 * Shows loyalty sections in a RecyclerView, each row holding its own nested list. updateItems
 * wraps each LoyaltyListEntity in a SectionItem subtype chosen by its id and refreshes the list.
 * onCreateViewHolder inflates one of five layouts and builds a binding from required child views.
 * onBindViewHolder casts the item back to the subtype for that holder and installs a nested
 * adapter whose clicks go to listener. View types, holder classes and subtypes must stay paired,
 * because a mismatch makes the cast at bind time throw ClassCastException.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/**
 * showButton decides whether the coupons row shows its button; listener receives the clicks
 * forwarded from the nested adapters and from that button.
 */
class SectionListAdapter(
    val showButton: Boolean,
    val listener: SectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows appear until it is replaced; assigning it directly does not notify
     * the adapter.
     */
    var items: List<SectionItem> = listOf()

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class selects the branch; a holder of any other class is left unbound,
        // since there is no else branch.
        when (holder) {
            is MysteryBoxViewHolder -> {
                val entity = (items[position] as SectionItem.MysteryBox).entity
                val list = entity.items
                val binding = holder.binding
                // A null or empty list installs no adapter, so a recycled holder keeps the nested
                // adapter from its previous binding.
                if (!list.isNullOrEmpty()) {
                    // Lets the nested list keep up to 20 off-screen child views before handing
                    // them to its recycled pool.
                    binding.recyclerView.setItemViewCacheSize(20)
                    // Each bind with a non-empty list builds a new adapter over that list and
                    // passes each clicked item to the listener.
                    binding.recyclerView.adapter = MysteryBoxItemAdapter(list) { listener.onMysteryBoxClick(it) }
                }
            }
            is BindingViewHolder -> {
                val entity = (items[position] as SectionItem.Coupons).entity
                val binding = holder.binding
                binding.title.text = entity.label
                // GONE, unlike INVISIBLE, also frees the button's space in the layout.
                binding.button.visibility = if (showButton) View.VISIBLE else View.GONE
                // This is set on each coupons bind, so it replaces a recycled holder's earlier
                // click handler.
                binding.button.setOnClickListener { listener.onAllCouponsClick() }
                val list = entity.items
                if (!list.isNullOrEmpty()) {
                    binding.recyclerView.setItemViewCacheSize(20)
                    binding.recyclerView.adapter = CouponItemAdapter(list) { listener.onCouponClick(it) }
                }
            }
            is ItemViewHolder -> {
                val entity = (items[position] as SectionItem.Challenges).entity
                val binding = holder.binding
                binding.title.text = entity.label
                val list = entity.items
                if (!list.isNullOrEmpty()) {
                    binding.recyclerView.setItemViewCacheSize(20)
                    // This nested adapter also receives listener itself, besides the click lambda
                    // that the other sections pass alone.
                    binding.recyclerView.adapter = ChallengeItemAdapter(list, listener) { listener.onChallengeClick(it) }
                }
            }
            is CardViewHolder -> {
                val entity = (items[position] as SectionItem.Discounts).entity
                val binding = holder.binding
                binding.title.text = entity.label
                val list = entity.items
                if (!list.isNullOrEmpty()) {
                    binding.recyclerView.setItemViewCacheSize(20)
                    binding.recyclerView.adapter = DiscountItemAdapter(list) { listener.onDiscountClick(it) }
                }
            }
            is PromoViewHolder -> {
                val entity = (items[position] as SectionItem.PromoCodes).entity
                val binding = holder.binding
                binding.title.text = entity.label
                val list = entity.items
                if (!list.isNullOrEmpty()) {
                    binding.recyclerView.setItemViewCacheSize(20)
                    binding.recyclerView.adapter = PromoCodeItemAdapter(list) { listener.onPromoCodeClick(it) }
                }
            }
        }
    }

    /**
     * View types 1 to 5 select the mystery box, coupons, challenges, discounts and promo codes
     * layouts; any other value goes to Errors.illegalState with the type in its message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = ViewInflater.inflate(parent, R.layout.section_mystery_box, parent, false)
                // The inflated root is cast to ConstraintLayout and handed to the binding together
                // with the looked-up children.
                val layout = view as ConstraintLayout
                val recyclerView = ViewFinder.findChildViewById(R.id.sectionMysteryBoxList, view) as RecyclerView?
                if (recyclerView != null) {
                    val binding = MysteryBoxBinding(layout, recyclerView)
                    MysteryBoxViewHolder(binding)
                } else {
                    // This is reached when the nested list is missing; the message names that id
                    // through the view's resources.
                    ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.sectionMysteryBoxList))
                }
            }
            2 -> {
                val view = ViewInflater.inflate(parent, R.layout.section_coupons, parent, false)
                val layout = view as ConstraintLayout
                // missingId follows the lookup in progress, so the failure message names the first
                // missing view. If the list is found but the button is not, it holds
                // sectionAllButton when the message is built.
                var missingId = R.id.sectionCouponsList
                val recyclerView = ViewFinder.findChildViewById(R.id.sectionCouponsList, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.sectionAllButton
                    val button = ViewFinder.findChildViewById(R.id.sectionAllButton, view) as AppCompatTextView?
                    if (button != null) {
                        missingId = R.id.title
                        val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                        if (title != null) {
                            val binding = RowBinding(layout, recyclerView, button, title)
                            // Returning here leaves the function early, so the failure call below
                            // runs only when a lookup came back null.
                            return BindingViewHolder(binding)
                        }
                    }
                }
                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val view = ViewInflater.inflate(parent, R.layout.section_challenges, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.sectionChallengesList
                val recyclerView = ViewFinder.findChildViewById(R.id.sectionChallengesList, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = ItemBinding(layout, recyclerView, title)
                        return ItemViewHolder(binding)
                    }
                }
                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val view = ViewInflater.inflate(parent, R.layout.section_discounts, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.sectionDiscountsList
                val recyclerView = ViewFinder.findChildViewById(R.id.sectionDiscountsList, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = CardBinding(layout, recyclerView, title)
                        return CardViewHolder(binding)
                    }
                }
                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            5 -> {
                val view = ViewInflater.inflate(parent, R.layout.section_promo_codes, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.sectionPromoCodesList
                val recyclerView = ViewFinder.findChildViewById(R.id.sectionPromoCodesList, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = PromoBinding(layout, recyclerView, title)
                        return PromoViewHolder(binding)
                    }
                }
                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                Errors.illegalState("Unknown view type: $viewType")
            }
        }
    }

    /**
     * Keeps the input order. Sections with no items or an unrecognised id are dropped, and a
     * repeated id yields one section per occurrence.
     */
    fun updateItems(boxes: List<LoyaltyListEntity>) {
        // For example, boxes with ids coupons (2 items), unknown (1 item), challenges (no items)
        // and discounts (3 items) give items [Coupons, Discounts].
        items = boxes.mapNotNull { box ->

            // sections without items are skipped
            if (box.items.isNullOrEmpty()) return@mapNotNull null

            // Ids match by exact, case-sensitive string equality.
            when (box.id) {
                "mystery_box" -> SectionItem.MysteryBox(box)
                "coupons" -> SectionItem.Coupons(box)
                "challenges" -> SectionItem.Challenges(box)
                "discounts" -> SectionItem.Discounts(box)
                "promo_codes" -> SectionItem.PromoCodes(box)
                else -> null
            }
        }
        // Tells the RecyclerView that every row may have changed, so all visible rows are rebound
        // without per-item animations.
        notifyDataSetChanged()
    }

}
