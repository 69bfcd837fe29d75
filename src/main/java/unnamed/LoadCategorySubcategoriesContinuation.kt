/*
 * Wraps a single call that loads category subcategories from the repository, passing null for both
 * arguments.
 */
package unnamed

class LoadCategorySubcategoriesContinuation(private val repository: ShoppingRepository) {

    suspend operator fun invoke() = repository.loadCategorySubcategories(null, null)
}
