package unnamed

/**
 * Passes the temporary gender on to the view model's events.
 */
suspend fun BrandCategoryViewModel.setTemporaryGender(gender: String) {
    // The gender is forwarded as the search query of events.
    events.setSearchQuery(gender)
}
