/*
 * Hands the given gender string straight to the repository as its search query.
 */
package unnamed

suspend fun CategoryViewModel.setTemporaryGender(gender: String) {
    repository.setSearchQuery(gender)
}
