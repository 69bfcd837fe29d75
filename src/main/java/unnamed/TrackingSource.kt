package unnamed

/** The lists whose product impressions are reported. */
enum class TrackingSource {
    WISHLIST,
    VIEWED,
}
