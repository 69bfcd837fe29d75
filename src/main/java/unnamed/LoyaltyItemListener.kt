package unnamed

/**
 * The taps of the loyalty programme screen (LoyaltyProgramFragment) besides its promo sections'
 * (SectionListener).
 */
interface LoyaltyItemListener : SectionListener {
    fun onDismissed()
    fun onItemAdded(item: LoyaltyEntityItem)
    fun onItemDeleted(item: LoyaltyEntityItem)
    fun onItemChecked(item: LoyaltyEntityItem)
    fun onItemSelected(item: LoyaltyEntityItem)
    fun onItemRemoved(item: LoyaltyEntityItem)
    fun onItemIncremented(item: LoyaltyEntityItem)
}
