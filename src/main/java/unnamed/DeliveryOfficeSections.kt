package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/** A group of rows of one kind in a sectioned list, drawn by its delegate adapter. */
open class Section(
    val data: List<Any> = emptyList(),
    val delegateSectionAdapter: CartDeliveryOfficesAdapter? = null
)

/** The tapped row of a section: [section] is the row's item. */
class SencontCartItem(val section: Any) : Section()

/** An office row of the delivery offices list. */
class DeliveryOfficeItem(val data: DeliveryOfficeEntity)

/** Draws the office rows: the office's description. */
class CartDeliveryOfficesAdapter(private val inflater: LayoutInflater) {

    fun createView(parent: ViewGroup): TextView =
        inflater.inflate(R.layout.item_delivery_type, parent, false) as TextView

    fun bind(view: TextView, item: Any) {
        view.text = (item as? DeliveryOfficeItem)?.data?.description.orEmpty()
    }
}

/**
 * Lists the rows of its sections one after another; a tap hands the row's item, wrapped in a
 * [SencontCartItem], to [onCartItemClick].
 */
class SectionsAdapter(private val onCartItemClick: (Section) -> Unit) :
    RecyclerView.Adapter<SectionsAdapter.RowViewHolder>() {

    class RowViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var rows: List<Pair<Section, Any>> = emptyList()

    fun updateSections(sections: List<Section>) {
        rows = sections.flatMap { section -> section.data.map { section to it } }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = rows[position].first.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val section = rows.first { it.first.hashCode() == viewType }.first
        return RowViewHolder(section.delegateSectionAdapter!!.createView(parent))
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val (section, item) = rows[position]
        section.delegateSectionAdapter?.bind(holder.view, item)
        holder.view.setOnClickListener { onCartItemClick(SencontCartItem(item)) }
    }

    override fun getItemCount(): Int = rows.size
}
