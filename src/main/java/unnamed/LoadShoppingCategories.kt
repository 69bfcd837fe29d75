/*
 * Loads shopping categories on the IO dispatcher and posts either the list or an error message to
 * the view model's live data.
 */
package unnamed

internal suspend fun ShoppingViewModel.loadShoppingCategories() = withIO {
    repository.loadShoppingCategories().let { response ->
        if (response.isSuccess) {
            response.getOrNull()?.let { result ->
                result.items?.let { categories ->
                    if (categories.isEmpty()) {
                        // An empty list is reported as an error, and the return skips posting
                        // items.
                        errorLiveData.postValue("")
                        return@withIO
                    }
                    itemsLiveData.postValue(categories)
                } ?: errorLiveData.postValue("")

            } ?: errorLiveData.postValue("")
        }
        response.exceptionOrNull()?.let { throwable ->
            errorLiveData.postValue((throwable as ErrorResponse).errorInfo?.message.orEmpty())
        }
    }
}
