package unnamed

/** Clears the deep link path kept by [MyIntertopViewModel]. */
suspend fun MyIntertopViewModel.resetMyIntertopDeepLinkPath() {
    // Assigning to the value notifies observers that no path is pending.
    deepLinkState.deepLinkPath.value = null
}
