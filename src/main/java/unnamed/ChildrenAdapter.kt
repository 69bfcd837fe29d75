/*
 * Shows each child as one line of text in a platform list row, and updateItems swaps the whole
 * list and redraws every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/** The user's children on the personal data screen: one row per child, gender and birthday. */
class ChildrenAdapter : RecyclerView.Adapter<ChildrenAdapter.ChildViewHolder>() {

    private var items: List<ChildInfoItem> = emptyList()

    fun updateItems(list: List<ChildInfoItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChildViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) = holder.bind(items[position])

    class ChildViewHolder(private val text: TextView) : RecyclerView.ViewHolder(text) {
        fun bind(child: ChildInfoItem) {
            // The codes male and female show as the boys and girls strings, any other value is
            // shown as it stands, and null becomes empty.
            val gender = when (child.gender) {
                "male" -> text.context.getString(R.string.gender_boys)
                "female" -> text.context.getString(R.string.gender_girls)
                else -> child.gender.orEmpty()
            }
            // An empty gender and a null birthday are dropped before the join, so a child with
            // only a birthday shows that birthday with no leading comma.
            text.text = listOfNotNull(gender.ifEmpty { null }, child.birthday).joinToString(", ")
        }
    }
}
