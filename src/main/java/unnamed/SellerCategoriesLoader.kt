/*
 * Fetches the selected seller's categories for one gender; after handleResult sees every result,
 * success posts matching subcategories and sets the seller, and a generic error posts its message.
 */
package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

suspend fun SellerCategoryViewModel.loadCategoriesForSeller(gender: String) {
    val sellerCode = selectedCategory.value?.code ?: return
    val result = router.getSellerCategories(sellerCode, gender)
    handleResult(result)
    when (result) {
        is ResultWrapper.Success -> {
            val data = result.data ?: return
            data.category?.children?.forEach { child ->
                if (child.type == gender) {
                    // With several children matching the gender, each is posted in turn, so
                    // observers keep the last.
                    subcategories.postValue(child.children ?: emptyList())
                }
            }
            selectedCategory.value = data.seller
        }
        is ResultWrapper.GenericError -> {
            headerText.postValue(result.message)
        }
        else -> {}
    }
}
