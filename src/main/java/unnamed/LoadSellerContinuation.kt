package unnamed

suspend fun SellerRepositoryImpl.loadSeller(seller: String?): SellerCategories? {
    // The token and language are read again on every call.
    return this.api.loadSeller(this.tokenStorage.getToken(), seller, getLanguage())
}
