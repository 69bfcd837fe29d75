/*
 * Runs the repository's deleteOtherGenderCategories inside withIO for InterestsViewModel.
 */
package unnamed

internal suspend fun InterestsViewModel.deleteOtherGenderCategories() = withIO {
    repository.deleteOtherGenderCategories()
}
