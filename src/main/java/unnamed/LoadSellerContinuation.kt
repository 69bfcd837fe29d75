/*
 * Fetches seller categories with the session locale and token, sending an empty string for a null
 * seller.
 */
package unnamed

suspend fun SellerRepositoryImpl.loadSeller(seller: String?): SellerCategories? {
    return this.api.loadSeller(session.locale, seller.orEmpty(), token())
}
