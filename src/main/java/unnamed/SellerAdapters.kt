package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The seller's rating periods as radio buttons. The first period is checked and reported when the
 * list arrives; a tap checks and reports another.
 */
class RadioButtonAdapter(private val onSelected: (SellerPeriod) -> Unit) :
    RecyclerView.Adapter<RadioButtonAdapter.Holder>() {

    private var checked = 0

    var items: List<SellerPeriod> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            checked = 0
            notifyDataSetChanged()
            value.firstOrNull()?.let(onSelected)
        }

    class Holder(val binding: ItemSellerPeriodBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSellerPeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val period = items[position]
        holder.binding.radioButton.text = period.label.orEmpty()
        holder.binding.radioButton.isChecked = position == checked
        holder.binding.radioButton.setOnClickListener {
            checked = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onSelected(period)
        }
    }
}

/**
 * Rows of a seller's details: the label and its value (or, without one, the description's text).
 */
open class DetailRowsAdapter : RecyclerView.Adapter<DetailRowsAdapter.Holder>() {

    var items: List<DetailEntity> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemSellerDetailBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSellerDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.label.text = item.label.orEmpty()
        val value = item.value?.toString() ?: item.description?.text
        holder.binding.value.text = value.orEmpty()
        holder.binding.value.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** The rating rows of the chosen period. */
class RatingAdapter : DetailRowsAdapter()

/** The "about the seller" rows. */
class AboutAdapter : DetailRowsAdapter()

/** The seller's legal details. */
class LegalAdapter : DetailRowsAdapter()
