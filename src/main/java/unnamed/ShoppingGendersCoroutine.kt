/*
 * Loads shopping genders for a path, publishing them only when the list is non-empty, or
 * publishing the failure's error message.
 */
package unnamed

suspend fun CategoryViewModel.shoppingGendersCoroutine(path: String) {
    val result = categoryRepository.loadShoppingGenders(path)
    result.onSuccess { response ->
        val category: GenderWrapper? = response?.getCategory()
        if (category != null) {
            val genders: List<ShoppingItem>? = category.items
            if (!genders.isNullOrEmpty()) {
                shoppingGenders.value = genders
            }
        }
    }.onFailure {
        errorMessage.value = (it as ApiException).getErrorInfo()?.getMessage()
    }
}
