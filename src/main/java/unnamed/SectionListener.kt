package unnamed

/** The taps in the profile screen's promo sections (SectionListAdapter). */
interface SectionListener {
    fun onMysteryBoxClick(item: LoyaltyEntityItem)
    fun onAllCouponsClick()
    fun onCouponClick(item: LoyaltyEntityItem)
    fun onChallengeClick(item: LoyaltyEntityItem)
    fun onDiscountClick(item: LoyaltyEntityItem)
    fun onPromoCodeClick(item: LoyaltyEntityItem)
}
