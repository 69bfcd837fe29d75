/*
 * Waits 500 ms, then calls the repository with the applied query and typed input; success fills
 * suggestions with each item's query text, and failure sets the title.
 */
package unnamed

import kotlinx.coroutines.delay

internal class LoadSearchHintsCoroutine(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        delay(500)
        val result = viewModel.repository.insertOrUpdate(viewModel.appliedQuery, viewModel.queryInput)
        result.onSuccess { response ->
            viewModel.suggestions.value = response?.items?.map { it.query.toString() }.orEmpty()
        }
        result.exceptionOrNull()?.let { viewModel.title.setValue((it as ApiException).errorInfo?.message) }
    }
}
