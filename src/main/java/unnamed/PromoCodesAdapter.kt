/*
 * Shows promo codes as single text rows in a RecyclerView: submit replaces the list, each row
 * shows an item's code, and a tap passes that item to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/** The promo codes of a promotion; a tap hands the code to [onClick]. */
class PromoCodesAdapter(private val onClick: (PaymentInfo) -> Unit) :
    RecyclerView.Adapter<PromoCodesAdapter.PromoCodeViewHolder>() {

    private var items: List<PaymentInfo> = emptyList()

    class PromoCodeViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView)

    /** A null list shows no codes. */
    fun submit(list: List<PaymentInfo>?) {
        items = list.orEmpty()
        // Redraws every row with no diffing, since the whole list is swapped.
        notifyDataSetChanged()
    }

    /**
     * The cast requires item_promo_code's root to be an AppCompatTextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoCodeViewHolder =
        PromoCodeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_promo_code, parent, false) as AppCompatTextView
        )

    override fun onBindViewHolder(holder: PromoCodeViewHolder, position: Int) {
        val item = items[position]
        // A null code shows as empty text.
        holder.textView.text = item.promoCode.orEmpty()
        holder.textView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
