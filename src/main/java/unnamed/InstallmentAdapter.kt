package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Installment offers of the product card, one card each: the credit's maturity and monthly price.
 * A click on an offer whose description reads as a credit hands that credit to onClick.
 */
class InstallmentAdapter(
    val onClick: (InstallmentCredit) -> Unit,
) : RecyclerView.Adapter<InstallmentAdapter.OfferHolder>() {

    var items: List<InstallmentProduct> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder =
        OfferHolder(InstallmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val item = items[position]
        val credit = InstallmentCredit.from(item.description)
        holder.binding.titleText.text = credit?.maturity ?: item.label.orEmpty()
        val price = credit?.prices?.firstOrNull()?.price
        holder.binding.priceText.text = ParamUtils.formatPrice(ParamUtils.currencySymbol(price?.currency), price?.value)
        holder.binding.root.setOnClickListener { credit?.let(onClick) }
    }

    override fun getItemCount(): Int = items.size

    class OfferHolder(val binding: InstallmentItemBinding) : RecyclerView.ViewHolder(binding.root)
}
