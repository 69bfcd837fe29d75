package unnamed

// The loyalty programme's promo item (coupon, discount, challenge, mystery box, partner offer)
// under the other names the screens and the main activity give it.
typealias LoyaltyEntityItem = PromoParcel
typealias PromoEntity = PromoParcel

// A bank's instalment offer, as the main activity hands the list to the bank offers screen.
typealias BankSegment = DetailEntity

// The profile view model's way to the loyalty calls (LoyaltyCalls.kt).
typealias DispatcherProvider = UserRepository
