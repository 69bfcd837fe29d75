/*
 * Loads the product count for the filter's path and parameters into productsQuantity, posting 0 on
 * failure or a null result.
 */
package unnamed

import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

internal suspend fun FilterViewModel.fetchProductsQuantity(
    path: String?,
    convertParams: Map<String, String>?,
) {
    shoppingRepository.loadProductsQuantity(basePath, path, convertParams)
        .onSuccess { productsQuantity.postValue(it?.count ?: 0) }
        .onFailure { productsQuantity.postValue(0) }
}
