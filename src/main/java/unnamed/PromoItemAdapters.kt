/*
 * Renders a fixed list of loyalty items as cards with an image and a label. One base adapter does
 * the work, and five subclasses keep its behaviour; ChallengeItemAdapter also holds a
 * SectionListener. Each bind sets the label, loads the image when a url exists and sends taps on
 * the card to onClick with that item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/**
 * The promotions of one profile section as cards (image and label); a tap hands the promotion to
 * [onClick].
 */
open class PromoItemAdapter(
    private val items: List<LoyaltyEntityItem>,
    private val onClick: (LoyaltyEntityItem) -> Unit,
) : RecyclerView.Adapter<PromoItemAdapter.PromoItemViewHolder>() {

    /**
     * Both views are found once per holder, so item_section_promo must contain sectionPromoImage
     * and sectionPromoLabel.
     */
    class PromoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.sectionPromoImage)
        val label: AppCompatTextView = view.findViewById(R.id.sectionPromoLabel)
    }

    /**
     * The list is set in the constructor and never replaced, so new data needs a new adapter.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromoItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_section_promo, parent, false)
    )

    override fun onBindViewHolder(holder: PromoItemViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label ?: ""
        // loadPlaceholder is called only when both media and its url are non-null.
        item.media?.url?.let { holder.image.loadPlaceholder(it) }
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

class MysteryBoxItemAdapter(items: List<LoyaltyEntityItem>, onClick: (LoyaltyEntityItem) -> Unit) :
    PromoItemAdapter(items, onClick)

class CouponItemAdapter(items: List<LoyaltyEntityItem>, onClick: (LoyaltyEntityItem) -> Unit) :
    PromoItemAdapter(items, onClick)

/** Also given the section's [listener]. */
class ChallengeItemAdapter(
    items: List<LoyaltyEntityItem>,
    val listener: SectionListener,
    onClick: (LoyaltyEntityItem) -> Unit,
) : PromoItemAdapter(items, onClick)

class DiscountItemAdapter(items: List<LoyaltyEntityItem>, onClick: (LoyaltyEntityItem) -> Unit) :
    PromoItemAdapter(items, onClick)

class PromoCodeItemAdapter(items: List<LoyaltyEntityItem>, onClick: (LoyaltyEntityItem) -> Unit) :
    PromoItemAdapter(items, onClick)
