/*
 * Preset label and id pairs, one per product-list place such as catalogue, brands, wishlist,
 * search results and product suggestions; labels are Ukrainian display text, ids are snake_case
 * keys.
 */
package unnamed

/**
 * Equality is by label and id, so a copy with the same values equals its preset.
 */
data class ListPlaceAnalyticsData(
    val label: String,
    val id: String,
) {
    companion object {
        val catalogue = ListPlaceAnalyticsData(
            label = "Каталог",
            id = "catalogue"
        )
        val brands = ListPlaceAnalyticsData(
            label = "Бренди",
            id = "brands"
        )
        val wishlist = ListPlaceAnalyticsData(
            label = "Список побажань",
            id = "wishlist"
        )
        val searchResultsPage = ListPlaceAnalyticsData(
            label = "Результати пошуку",
            id = "search_results_page"
        )
        val mayLike = ListPlaceAnalyticsData(
            label = "Вам може сподобатись",
            id = "may_like"
        )
        val productLooks = ListPlaceAnalyticsData(
            label = "Доповни образ",
            id = "product_looks"
        )
        val productColors = ListPlaceAnalyticsData(
            label = "В іншому кольорі",
            id = "product_colors"
        )
    }
}
