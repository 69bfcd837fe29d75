/*
 * Sends the given category ids to the interests repository's putOtherGenderCategories, then
 * returns Unit once that call completes.
 */
package unnamed

internal class UploadOtherGenderCategoriesCoroutine(
    private val viewModel: InterestsViewModel,
    private val gendersNewListIds: List<String>
) {

    suspend fun invokeSuspend(): Any {
        viewModel.repository.putOtherGenderCategories(gendersNewListIds)
        return Unit
    }
}
