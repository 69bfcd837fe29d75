/*
 * Shows one expandable card per DetailEntity, with a logo, a title, a price line and a nested list
 * of price options. onCreateViewHolder inflates the row layout and fetches each required child
 * view, and it fails if any of them is absent. onBindViewHolder converts the entity's value into
 * an InstallmentCredit and fills the card from it. The holder carries the parsed credit, the
 * preselected price and the nested options adapter, and the listeners created during binding
 * receive that holder. Assigning items doesn't notify the adapter, so callers must do that
 * themselves.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ua.callelix.intertop.R

class ProductListAdapter4(val parent: BuyCreditResult)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<DetailEntity> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.list_screen, parent, false)
        // missingId moves forward before each lookup. On failure it therefore names the first view
        // that wasn't found, and the exception reports that resource name.
        var missingId = R.id.header
        val header = ViewFinder.findChildViewById(R.id.header, view) as ConstraintLayout?
        if (header != null) {
            missingId = R.id.listActionButton
            val actionButton = ViewFinder.findChildViewById(R.id.listActionButton, view) as AppCompatButton?
            if (actionButton != null) {
                missingId = R.id.iconView
                val iconView = ViewFinder.findChildViewById(R.id.iconView, view) as AppCompatImageView?
                if (iconView != null) {
                    missingId = R.id.logoImage
                    val logoImage = ViewFinder.findChildViewById(R.id.logoImage, view) as ImageView?
                    if (logoImage != null) {
                        missingId = R.id.listContainer
                        val container = ViewFinder.findChildViewById(R.id.listContainer, view) as ConstraintLayout?
                        if (container != null) {
                            missingId = R.id.recyclerView
                            val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.subtitleText
                                val titleText = ViewFinder.findChildViewById(R.id.subtitleText, view) as AppCompatTextView?
                                if (titleText != null) {
                                    missingId = R.id.listSubtitleText
                                    val subtitleText =
                                        ViewFinder.findChildViewById(R.id.listSubtitleText, view) as AppCompatTextView?
                                    if (subtitleText != null) {
                                        val binding = ListScreenBinding(
                                            view as LinearLayout, header, actionButton, iconView, logoImage,
                                            container, recyclerView, titleText, subtitleText
                                        )
                                        return ItemViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever returns ItemViewHolder, so this cast holds for holders
        // created by this adapter.
        val h = holder as ItemViewHolder
        val d = items[position]
        val b = h.binding

        // logo
        ImageLoader.loadUrl(b.logoImage, d.icon?.url)

        // breakdown
        h.metadata = runCatching {
            // The entity's value is round-tripped through a Gson JSON tree to map it onto
            // InstallmentCredit. Any failure leaves metadata null instead of aborting the bind.
            val gson = Gson()
            val tree = gson.toJsonTree(d.value)
            gson.fromJson(tree, InstallmentCredit::class.java)
        }.getOrNull()

        // title
        val t = (h.metadata?.title().orEmpty()) + " " + h.metadata?.maturity.orEmpty()
        // With no metadata both parts fall back to empty strings, so the title becomes a single
        // space.
        b.titleText.text = t

        // state drawable
        val open = b.container.isVisible
        // The arrow follows whether the option container is visible right now. This bind doesn't
        // change that visibility.
        val icon = if (open) R.drawable.shape_arrow_open
        else R.drawable.shape_arrow_close
        b.iconView.setImageResource(icon)

        // header click
        b.contentLayout.setOnClickListener(HolderClickListener(h, 3))

        // segment
        h.selectedOffer = h.metadata?.prices()?.firstOrNull()?.price
        // The first price is preselected for the subtitle. It is null when metadata or its price
        // list is missing or empty.
        val context = h.itemView.context
        b.subtitleText.text = context.buildPriceText(h.selectedOffer, null)

        // A new options adapter is created and attached on every bind, replacing whatever a
        // recycled holder had before.
        h.adapterSegment = OptionsAdapter(HolderCallback(h, 2))

        b.recyclerView.adapter = h.adapterSegment

        h.adapterSegment.let {
            // The options adapter's selection is set to -1 and its click listener is removed, and
            // the action button is deactivated and disabled, all before the new prices are shown.
            it.setSelectedPosition(-1)
            it.clickListener(null)

            b.actionButton.let { btn ->
                btn.applyPrimaryStyle()
                btn.isActivated = false
                btn.isEnabled = false
            }

            // Empty when parsing failed, which leaves the nested list blank.
            it.items = h.metadata?.prices().orEmpty()
            it.notifyDataSetChanged()
        }
    }

    inner class ItemViewHolder(val binding: ListScreenBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * selectedOffer and metadata are overwritten on every bind.
         */
        var selectedOffer: PriceEntity? = null
        var metadata: InstallmentCredit? = null

        /**
         * Reading this before the holder's first bind throws, because it is only assigned in
         * onBindViewHolder.
         */
        lateinit var adapterSegment: OptionsAdapter
    }

}
