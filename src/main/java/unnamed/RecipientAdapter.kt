/*
 * RecyclerView adapter that shows Reply items, each as a row with type, title and details text.
 * onCreateViewHolder inflates the row layout and checks that every required child exists, and
 * onBindViewHolder fills those views from the item at the position and routes clicks to the host.
 */
package unnamed

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class RecipientAdapter(val host: ReplyItemCallback) :
    RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder>() {

    /**
     * Assigning a new list does not itself notify the adapter; getItemCount and onBindViewHolder
     * read whichever list is current.
     */
    var items: List<Reply> = emptyList<Reply>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val item = items.get(position)
        val itemView = holder.itemView
        val callback = this.host
        val binding = holder.binding
        val typeView = binding.typeView
        val typeKey = item.typeKey
        // A null type key, or one TextUtils2.resolve cannot turn into text through the row's
        // context, shows empty text.
        var typeText: String? = ""
        if (typeKey != null) {
            val context = itemView.context
            typeText = TextUtils2.resolve(context, typeKey) ?: ""
        }
        typeView.setText(typeText)
        binding.titleView.setText(item.title ?: "")
        val detailsView = binding.detailsView
        val details = item.details
        // Stays empty unless both details and its text are present.
        var detailsText: String? = ""
        if (details != null) {
            val text = details.text
            if (text != null) {
                detailsText = text
            }
        }
        detailsView.setText(detailsText)
        // The listener carries the host and this item, so a tap reports the reply bound at that
        // moment.
        itemView.setOnClickListener(DispatchClickListener(22, callback, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val view = LayoutInflaterUtil.inflate(
            parent,
            2131558579,
            parent,
            false
        )
        // A missing child is logged through ErrorLogger and then throws IllegalStateException, so
        // a layout without these views fails when a holder is created rather than at bind time.
        val dividerView = ViewFinder.findChildViewById(2131362253, view)
        if (dividerView == null) {
            ErrorLogger.fail(
                ("Missing required view with ID: " + view.resources.getResourceName(2131362253))
            )
            throw IllegalStateException()
        }
        val typeView = ViewFinder.findChildViewById(2131363696, view) as AppCompatTextView?
        if (typeView == null) {
            ErrorLogger.fail(
                ("Missing required view with ID: " + view.resources.getResourceName(2131363696))
            )
            throw IllegalStateException()
        }
        val detailsView = ViewFinder.findChildViewById(2131363702, view) as AppCompatTextView?
        if (detailsView == null) {
            ErrorLogger.fail(
                ("Missing required view with ID: " + view.resources.getResourceName(2131363702))
            )
            throw IllegalStateException()
        }
        val titleView = ViewFinder.findChildViewById(2131363714, view) as AppCompatTextView?
        if (titleView == null) {
            ErrorLogger.fail(
                ("Missing required view with ID: " + view.resources.getResourceName(2131363714))
            )
            throw IllegalStateException()
        }
        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException here.
        return RecipientViewHolder(ReplyItemBinding(view as ConstraintLayout, dividerView, typeView, detailsView, titleView))
    }

    /**
     * Keeps the binding so binding a position never repeats the view lookups.
     */
    inner class RecipientViewHolder(val binding: ReplyItemBinding) : RecyclerView.ViewHolder(
        binding.rootView
    )
}
