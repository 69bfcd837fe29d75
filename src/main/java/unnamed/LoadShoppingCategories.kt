package unnamed

internal suspend fun ShoppingViewModel.loadShoppingCategories() = withIO {
    repository.getShoppingCategories().let { response ->
        if (response.isSuccess) {
            response.getOrNull()?.let { result ->
                result.items?.let { categories ->
                    if (categories.isEmpty()) {
                        errorLiveData.i("")
                        return@withIO
                    }
                    itemsLiveData.i(categories)
                } ?: errorLiveData.i("")

            } ?: errorLiveData.i("")
        }
        // A failure must carry an ErrorResponse, otherwise this cast throws.
        response.exceptionOrNull()?.let { throwable ->
            errorLiveData.i((throwable as ErrorResponse).errorInfo?.message.orEmpty())
        }
    }
}
