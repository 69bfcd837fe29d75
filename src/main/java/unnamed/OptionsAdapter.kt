/*
 * Lists price options, each showing a title and a check mark that is visible only on the selected
 * row, and passes the tapped option to the click listener. Rows are built by hand from the
 * inflated layout, and creation fails if a required view is missing. The selection is stored
 * through SelectionDelegate, which is given this adapter.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R
import unnamed.ViewInflater.inflate

class OptionsAdapter(
    val clickListener: OptionClickListener,
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    private var selection: Int by SelectionDelegate(this)
    /**
     * Assigning items does not notify the adapter, so the caller must trigger a refresh.
     */
    var items: List<PriceInfoEntity> = listOf()

    inner class OptionViewHolder(val binding: OptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = inflate(parent, R.layout.option, parent, false)
        // Tracks the last id looked up, so the exception names the first absent view: check if it
        // is missing, otherwise title.
        var missingId = R.id.check
        val check = view.findView<AppCompatImageView?>(R.id.check)
        if (check != null) {
            missingId = R.id.title
            val title = view.findView<AppCompatTextView?>(R.id.title)
            if (title != null) {
                return OptionViewHolder(
                    OptionBinding(
                        title = title,
                        check = check,
                        root = view as ConstraintLayout
                    )
                )
            }
        }
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        holder.binding.run {
            title.text = option.label
            // Compares against the holder's current adapter position. A tap does not change the
            // selection; only setSelectedPosition does.
            check.isVisible = selection == holder.bindingAdapterPosition
        }
        holder.itemView.setOnClickListener {
            clickListener(option)
        }
    }

    fun setSelectedPosition(position: Int) {
        selection = position
    }
}
