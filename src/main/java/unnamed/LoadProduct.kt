/*
 * Loads a product on the IO dispatcher, publishing it and recording a view only when the result
 * matches the requested id.
 */
package unnamed

internal suspend fun ProductViewModel.loadProduct(id: String, utm: HashMap<String, String>?) = withIO {
    // A null utm is replaced by an empty map.
    val params: HashMap<String, String> = utm ?: HashMap()
    productArgs.loadProductExtended(id, params).apply {
        if (isSuccess) {
            val entity = getOrNull()
            if ((entity?.id ?: "") == id) {
                hasPendingUpdate = true
                entity?.let(product::postValue)
                if (entity != null) {
                    brandsRepository.viewItem(entity)
                }
            }
        }
    }
}
