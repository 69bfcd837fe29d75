package unnamed

/**
 * One promo section of the profile screen as SectionListAdapter shows it: [viewType] picks the
 * row layout, [entity] holds the section's title and items.
 */
sealed class SectionItem(val viewType: Int) {
    abstract val entity: LoyaltyListEntity

    class MysteryBox(override val entity: LoyaltyListEntity) : SectionItem(1)
    class Coupons(override val entity: LoyaltyListEntity) : SectionItem(2)
    class Challenges(override val entity: LoyaltyListEntity) : SectionItem(3)
    class Discounts(override val entity: LoyaltyListEntity) : SectionItem(4)
    class PromoCodes(override val entity: LoyaltyListEntity) : SectionItem(5)
}
