package unnamed

/**
 * Delegates to the cart repository and suspends until that refresh returns.
 */
private suspend fun ProductViewModel.checkQuantityInCart() {
    cartRepository.refreshQuantityInCart()
}
