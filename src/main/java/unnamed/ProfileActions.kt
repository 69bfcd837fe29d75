package unnamed

/** The taps on the profile screen's promo sections. */
interface ProfileActions : SectionListener {
    fun onBrandClick(brand: LoyaltyEntityItem)
    fun onItemDetails(details: LoyaltyEntityItem)
    fun onCategoryClick(category: LoyaltyEntityItem)
    fun onCatalogClick()
    fun onLinkClick(link: LoyaltyEntityItem)
    fun onItemClick(item: LoyaltyEntityItem)
    fun onItemCleared(item: LoyaltyEntityItem)
}
