/*
 * Shows loyalty cards of a fixed size in a RecyclerView. onCreateViewHolder inflates the item
 * layout and looks up each child view by id, then builds a binding or throws if a view is absent.
 * onBindViewHolder sizes each card from the screen width and fills in the image, texts and click
 * handler from the item at that position. Taps on the title are passed to the listener with the
 * bound item.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CardListAdapter(val items: List<LoyaltyEntityItem>,
                      val listener: LambdaAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CardViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val itemSpacing = ContextHelper.dpToPx(binding.rootView.context, 8)
        /**
         * Card width is the screen width minus four spacings, and height is 60% of it. For
         * example, a 1080 px screen with 24 px spacing gives 984 by 590 px, since 984 * 0.6 =
         * 590.4 rounds down.
         */
        val cardWidth = ContextHelper.getScreenBounds(binding.rootView.context).width() - 4 * itemSpacing
        val cardHeight = (cardWidth * 0.6).roundToInt()
    }


    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns CardViewHolder, so this cast holds within this
        // adapter.
        holder as CardViewHolder
        val item = items[position]
        holder.binding.run {
            val itemSpacing = holder.itemSpacing
            holder.itemView.layoutParams = ConstraintLayout.LayoutParams(
                holder.cardWidth,
                holder.cardHeight
            ).apply {
                // The first card gets a double leading margin, and each card gets a trailing gap
                // of one spacing.
                setMargins(if(position == 0) 2 * itemSpacing else 0, 0, itemSpacing, 0)
            }
            // The image is loaded only when both the media and its URL are present.
            item.media?.url?.let { imageView.loadPlaceholder(it) }
            subtitleView.text = item.label ?: ""
            titleView.text = item.action?.label ?: ""
            titleView.setOnClickListener { listener.onOrderClicked(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.list_item, parent, false)
        // Every required child must be present; the id of the first missing one is reported
        var missingId = 2131361991
        val titleView = ViewFinder.findChildViewById(2131361991, view) as AppCompatTextView?
        if (titleView != null) {
            missingId = 2131362488
            if (ViewFinder.findChildViewById(2131362488, view) as Guideline? != null) {
                missingId = 2131362489
                if (ViewFinder.findChildViewById(2131362489, view) as Guideline? != null) {
                    missingId = 2131362607
                    val imageView = ViewFinder.findChildViewById(2131362607, view) as AppCompatImageView?
                    if (imageView != null) {
                        val rootView = view as ConstraintLayout
                        val subtitleView = ViewFinder.findChildViewById(2131363714, view) as AppCompatTextView?
                        if (subtitleView != null) {
                            return CardViewHolder(ListItemBinding(imageView, titleView, subtitleView, rootView))
                        }
                        missingId = 2131363714
                    }
                }
            }
        }
        // getResourceName turns the missing id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
