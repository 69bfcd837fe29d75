/*
 * Shows loyalty progress cards in a RecyclerView, one for each LoyaltyEntityItem. Each holder
 * works out its card size once from the screen width. Binding turns the item's current and target
 * values into a capped percentage, which sets the card's colour, icon, label, indicator and value
 * text. The status flag switches between the toggle view and the normal container, and clicks and
 * toggles go straight to the two listeners.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ProgressListAdapter(
    val items: List<LoyaltyEntityItem>,
    val toggleListener: ToggleListener,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sizes are computed once per holder: the width is the screen width less four spacing units,
     * and the height is a quarter of that, so a 1000-pixel width gives about 250.
     */
    class ProgressViewHolder(val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val spacing = binding.root.context.dpToPx(8)
        val itemWidth = binding.root.context.getScreenBounds().width() - spacing * 4
        val itemHeight = (itemWidth * 0.25).round()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgressViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProgressViewHolder).apply {
            val item = items[position]
            val space = spacing
            val paramsView = itemView
            val paramsBinding = binding
            // Layout params are rebuilt on every bind because holders are recycled across
            // positions; only position 0 gets a left margin of two spacing units.
            val itemParams = ConstraintLayout.LayoutParams(itemWidth, itemHeight)
            val overlay = if (position == 0) space * 2 else 0;
            itemParams.setMargins(overlay, 0, space, 0)
            paramsView.layoutParams = itemParams

            // Missing values count as zero and the current value is capped at the target, so
            // current 50 with target 40 shows 40/40 and 100% (green), while 30 of 40 gives 75%
            // (orange).
            val currentValue = item.currentValue?.value ?: 0.0
            val targetValue = item.targetValue?.value ?: 0.0
            val cappedValue = if (currentValue > targetValue) targetValue else currentValue
            val progress = (cappedValue / targetValue * 100.0).toRoundedInt()

            val statusColor =
                if (progress >= 100) ContextCompat.getColor(paramsView.context, R.color.greenBorder)
                else ContextCompat.getColor(paramsView.context, R.color.yellowCard)

            paramsBinding.background.setBackgroundColor(statusColor)

            paramsBinding.progressIcon.setBackgroundDrawable(
                if (progress >= 100) {
                    ContextCompat.getDrawable(paramsView.context, R.drawable.background_line_circle_green)
                } else {
                    ContextCompat.getDrawable(paramsView.context, R.drawable.background_line_circle_orange)
                }
            )

            paramsBinding.toggle.text = "$progress%"
            paramsBinding.titleValue.text = item.title ?: ""
            paramsBinding.indicator.progress = progress
            paramsBinding.value.text = "${cappedValue.round()}/${targetValue.round()}"

            val formattedDate = item.dateCreate?.let { date ->
                CursorUtil.formatDate(paramsView.context, date)
            }

            // The string is formatted even without a date, but the field is then cleared.
            val beginningText = paramsView.context.getString(R.string.txt_beginning, formattedDate)
            paramsBinding.create.text = if (formattedDate != null) beginningText else ""

            // A null status counts as false.
            val isLocked = item.status == true

            paramsBinding.status.visibility =
                if (isLocked) View.VISIBLE else View.GONE
            paramsBinding.activeLabel.visibility =
                if (isLocked) View.VISIBLE else View.GONE
            paramsBinding.container.visibility =
                if (isLocked) View.GONE else View.VISIBLE

            // Both listeners are reassigned on each bind, so a recycled view reports its current
            // item.
            paramsView.setOnClickListener {
                itemClickListener.onItemClickListener(item)
            }

            paramsBinding.status.setOnCheckedChangeListener { _, isChecked ->
                toggleListener.onToggleListener(item, isChecked)
            }
        }
    }
}
