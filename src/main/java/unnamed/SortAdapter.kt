/*
 * Shows filter options as text rows. setItems swaps the whole list and redraws it. Each bound row
 * takes its option's label and weight, and a tap passes that row's option to the callback given at
 * construction.
 */
package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/** The options of the seller reviews' filter; the selected one is bold, a tap hands the option on. */
class SortAdapter(private val onClick: (FilterOption) -> Unit) : RecyclerView.Adapter<SortAdapter.Holder>() {

    private var options: List<FilterOption> = emptyList()

    fun setItems(items: List<FilterOption>?) {
        // A null list becomes empty, so the list shows no rows instead of failing.
        options = items.orEmpty()
        notifyDataSetChanged()
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_review_sort, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        holder.view.text = option.label.orEmpty()
        // A null selected counts as unselected and gets normal weight. The typeface is set on
        // every bind because a recycled row would otherwise keep the previous row's style.
        holder.view.setTypeface(null, if (option.selected == true) Typeface.BOLD else Typeface.NORMAL)
        holder.view.setOnClickListener { onClick(option) }
    }
}

/** The value the option filters by. */
fun FilterOption.attributeSettings(): String = value.orEmpty()
