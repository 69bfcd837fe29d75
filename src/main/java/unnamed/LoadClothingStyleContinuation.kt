/*
 * Loads supposed clothing styles from the repository and publishes either the list or an error
 * text on the view model.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// Coroutine body started by InterestsViewModel.loadClothingStyle.
class LoadClothingStyleContinuation(
	private val viewModel: InterestsViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun `invoke`(scope: CoroutineScope) {
		val loadSupposedClothingStyles =
			viewModel.repository.loadSupposedClothingStyles()
		if (loadSupposedClothingStyles.isSuccess) {
			val it = (loadSupposedClothingStyles.getOrNull() as ClothingStyleList)
			viewModel.clothingStyles.value = it
		}
		loadSupposedClothingStyles.exceptionOrNull()
			?.let {
				// An error with no errorInfo or no message still sets errorMessage, to an empty
				// string.
				val errorMessage = (it as ErrorResponse).errorInfo?.message ?: ""
				viewModel.errorMessage.value = errorMessage
			}
	}
}
