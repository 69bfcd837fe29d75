/*
 * Asks the view model's repository for deal subcategories of one section, category and gender, and
 * pushes the items of the entry with the matching gender into categoriesLiveData. A failed call
 * leaves the live data unchanged.
 */
package unnamed

class CategoryDealsFunction(
    private val receiver: CategoryViewModel,
    private val sectionId: String,
    private val category: String,
    private val gender: String
) {

    suspend fun invokeSuspend() {
        val response = receiver.shoppingRepository.loadDealSubCategories(sectionId, category, gender)
        if (response.isSuccess) {
            val categoryDealsResponse = response.getOrNull()

            // A null response or deal also returns here, because null never equals sectionId.
            if (categoryDealsResponse?.deal?.id != sectionId) {
                return
            }

            categoryDealsResponse.category?.items?.forEach {
                // Pick the entry matching the requested gender
                if (it.gender == gender) {
                    // An entry without items clears the list rather than being skipped.
                    receiver.categoriesLiveData.setItems(it.items ?: emptyList())
                }
            }

        }
    }
}
