package unnamed

/**
 * A list row's option callback; [kind] 2 is a bank offer's price (ProductListAdapter4): a price
 * selects itself, shows in the subtitle and arms the action button, null (the reset on bind)
 * leaves nothing chosen.
 */
class HolderCallback(
    private val holder: Any,
    private val kind: Int,
) : (PriceInfoEntity?) -> Unit {

    override fun invoke(option: PriceInfoEntity?) {
        when (kind) {
            2 -> {
                val h = holder as ProductListAdapter4.ItemViewHolder
                val b = h.binding
                val options = h.adapterSegment
                options.setSelectedPosition(if (option == null) -1 else options.items.indexOf(option))
                if (option != null) {
                    h.selectedOffer = option.price
                    b.subtitleText.text = h.itemView.context.buildPriceText(option.price, null)
                }
                b.actionButton.isActivated = option != null
                b.actionButton.isEnabled = option != null
                b.actionButton.setOnClickListener(
                    if (option == null) null else BuyCreditClick(1, h.bindingAdapter, option)
                )
            }
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
