/*
 * Suspending action that passes the new style ID list to saveSupposedClothingStyles.
 */
package unnamed

class UpdateClothingStylesCoroutine(
	private val viewModel: InterestsViewModel,
	private val stylesNewListIds: List<String>,
) {
	suspend operator fun invoke() {
		viewModel.repository.saveSupposedClothingStyles(stylesNewListIds)
	}
}
