/*
 * Suspends until the view model's repository deletes the supposed clothing styles.
 */
package unnamed

class DeleteClothingStylesCoroutine(
    private val viewModel: InterestsViewModel
) {
    suspend operator fun invoke() {
        viewModel.repository.deleteSupposedClothingStyles()
    }
}
