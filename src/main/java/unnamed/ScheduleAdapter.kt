/*
 * Binds a fixed list of schedule items into RecyclerView rows that show the address, a note, work
 * days and dialable phone numbers. onCreateViewHolder inflates the row and builds an
 * ItemScheduleBinding by looking up each required child in turn. If a child is missing, it reports
 * the resource name of the first one not found. onBindViewHolder then fills that binding. It hides
 * empty sections and rebuilds the work-day and phone child views from scratch on every bind,
 * because holders are reused. Row taps go to the reassignable onItemClick callback, which does
 * nothing by default.
 */
package unnamed

import ua.callelix.intertop.R

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout

class ScheduleAdapter(
    private val items: List<ScheduleItem>
) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {
    /**
     * The listener reads this property when a row is tapped, so assigning a new value also affects
     * rows that are already bound.
     */
    var onItemClick: (ScheduleItem) -> Unit = {}

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in onCreateViewHolder before the holder is returned, so onBindViewHolder can
         * always read it.
         */
        lateinit var binding: ItemScheduleBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val view = ViewInflater.inflate(parent, 2131558778, parent, false)
        // Holds the ID currently being looked up, so the error after the nested checks names the
        // first child that was not found.
        var missingId = 2131363564
        val addressView = ViewFinder.findChildViewById(2131363564, view) as AppCompatTextView?
        if (addressView != null) {
            missingId = 2131363565
            val descriptionView = ViewFinder.findChildViewById(2131363565, view) as AppCompatTextView?
            if (descriptionView != null) {
                missingId = 2131363566
                val phonesLayout = ViewFinder.findChildViewById(2131363566, view) as FlexboxLayout?
                if (phonesLayout != null) {
                    missingId = 2131363567
                    val divider = ViewFinder.findChildViewById(2131363567, view) as AppCompatTextView?
                    if (divider != null) {
                        missingId = 2131363568
                        val workDaysLayout = ViewFinder.findChildViewById(2131363568, view) as LinearLayout?
                        if (workDaysLayout != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            val root = view as ConstraintLayout
                            val itemBinding = ItemScheduleBinding(
                                root,
                                addressView,
                                descriptionView,
                                phonesLayout,
                                divider,
                                workDaysLayout
                            )
                            val viewHolder = ScheduleViewHolder(root)
                            viewHolder.binding = itemBinding
                            return viewHolder
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The throw that follows guarantees the function
        // never returns normally, even if the logger returns.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val binding = holder.binding
        val rootView = binding.root

        val addressView = binding.addressView
        val descriptionView = binding.descriptionView
        val phonesLayout = binding.phonesLayout
        val workDaysLayout = binding.workDaysLayout
        val divider = binding.divider
        val context = rootView.context

        // RecyclerView passes positions below getItemCount, so the index stays within items.
        val scheduleItem = items[position]

        val description = scheduleItem.note
        // The view is hidden when the note or its text is null or empty. Visibility is set in both
        // branches so a recycled row never keeps the previous item's state.
        if (description?.text.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.text = scheduleItem.note?.text
            descriptionView.visibility = View.VISIBLE
        }

        val address = scheduleItem.address
        if (address?.text.isNullOrEmpty()) {
            addressView.visibility = View.GONE
        } else {
            addressView.text = scheduleItem.address?.text
            addressView.visibility = View.VISIBLE
        }

        // Cleared first because a recycled holder still carries the previous item's work-day rows.
        workDaysLayout.removeAllViews()
        val workDays = scheduleItem.workDays
        // A non-empty list makes the divider and the section visible, even when every entry is
        // skipped for lacking ranges.
        if (!workDays.isNullOrEmpty()) {
            workDays.forEach { wd ->
                // Work days without time ranges are skipped
                if (!wd.ranges.isNullOrEmpty()) {
                    // Each work day gets its own inflated row. The row is attached to
                    // workDaysLayout only after all three text views are found.
                    val itemWorkDayView: View = LayoutInflater.from(context)
                        .inflate(R.layout.item_work_day, workDaysLayout, false)
                    var missingId = R.id.tvWorkDayType
                    val tvType = ViewFinder.findChildViewById(R.id.tvWorkDayType, itemWorkDayView) as AppCompatTextView?
                    if (tvType != null) {
                        missingId = R.id.tvWorkDay
                        val tvDay = ViewFinder.findChildViewById(R.id.tvWorkDay, itemWorkDayView) as AppCompatTextView?
                        if (tvDay != null) {
                            missingId = R.id.tvWorkDayTime
                            val tvTime = ViewFinder.findChildViewById(R.id.tvWorkDayTime, itemWorkDayView) as AppCompatTextView?
                            if (tvTime != null) {
                                val workDayLayout = itemWorkDayView as LinearLayout
                                // A null id is treated as an empty string before the lookup.
                                val dayId = wd.id ?: ""
                                // Unknown day ids fall back to Week
                                val dayTitle = WeekDay.entries.firstOrNull { it.id == dayId }?.titleRes
                                    ?: WeekDay.Week.titleRes
                                tvDay.text = context.getString(dayTitle)
                                // Only the first range is shown. For example, ranges 09:00–13:00
                                // and 14:00–18:00 display just 09:00 and 13:00 through
                                // template_from_to.
                                tvTime.text = context.getString(
                                    R.string.template_from_to,
                                    wd.ranges[0].start,
                                    wd.ranges[0].end
                                )

                                val typeId = wd.type ?: ""
                                // Unknown types fall back to Normal
                                val typeTitle = WorkDayType.entries.firstOrNull { it.id == typeId }?.titleRes
                                    ?: WorkDayType.Normal.titleRes
                                tvType.text = context.getString(typeTitle)

                                workDaysLayout.addView(workDayLayout)
                                // Continues with the next work day. The code after the nested
                                // checks runs only when a lookup failed.
                                return@forEach
                            }
                        }
                    }
                    ErrorLogger.fail(
                        "Missing required view with ID: " + itemWorkDayView.resources.getResourceName(missingId)
                    )
                    // When a child is missing, the whole bind stops. Later work days, the section
                    // visibility, the phones and the row click listener are then left as they were
                    // for this row.
                    return
                }
            }
            divider.visibility = View.VISIBLE
            workDaysLayout.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
            workDaysLayout.visibility = View.GONE
        }

        // Телефоны
        phonesLayout.removeAllViews()
        // Phone views are rebuilt on every bind, one text view per number.
        if (!scheduleItem.phones.isNullOrEmpty()) {
            for (phone in scheduleItem.phones) {
                val tv = AppCompatTextView(context)
                tv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Right and bottom padding of 8 dp, converted to pixels, spaces the numbers as
                // they wrap inside the FlexboxLayout.
                tv.setPadding(
                    0,
                    0,
                    ContextHelper.dpToPx(context, 8),
                    ContextHelper.dpToPx(context, 8)
                )
                tv.text = phone.formatted
                tv.textSize = 14f
                tv.setTextColor(ContextCompat.getColor(context, R.color.blue))
                // ACTION_DIAL opens the dialer with the formatted number pre-filled as a tel: URI,
                // rather than placing the call.
                tv.setOnClickListener {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        "tel:${phone.formatted}".toUri()
                    )
                    context.startActivity(intent)
                }
                phonesLayout.addView(tv)
            }
            phonesLayout.visibility = View.VISIBLE
        } else {
            phonesLayout.visibility = View.GONE
        }

        // Set on every bind so a recycled row reports the item it currently shows.
        binding.root.setOnClickListener { onItemClick(scheduleItem) }
    }

}
