package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Entries of the bonus history: what each was for, its date and amount. [type] is the status
 * shown (active, inactive, spend); spent amounts show with a minus. [update] redraws the list.
 */
class BonusHistoryAdapter(private val onClick: (BonusHistoryItem) -> Unit) :
    RecyclerView.Adapter<BonusHistoryAdapter.EntryViewHolder>() {

    var items: List<BonusHistoryItem> = emptyList()
    var type: String = ""

    class EntryViewHolder(val binding: ItemBonusHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun update() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryViewHolder(ItemBonusHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        with(holder.binding) {
            labelText.text = item.label.orEmpty()
            dateText.text = item.date?.let { context.formatDate(it) ?: it }.orEmpty()
            val amount = item.amount?.let { context.formatCurrency(Price(it.value, it.currency)) }.orEmpty()
            amountText.text = if (type == "spend" && amount.isNotEmpty()) "-$amount" else amount
            root.setOnClickListener { onClick(item) }
        }
    }
}
