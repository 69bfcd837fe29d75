/*
 * A suspend function object that fetches brand genders for a path, using the view model's query
 * parameters. It writes the result back into the view model's brand, image URL, categories or
 * error message. A successful response is applied only when its brand code equals the code taken
 * from the path, so a response for another brand leaves the view model unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BrandGendersContinuation(
    private val viewModel: BrandCategoryViewModel,
    private val path: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On failure, errorMessage is set from the error cast to ApiException. A null response on
        // success changes nothing.
        viewModel.repository.getBrandGenders(path, QueryParamMapper.toHashMap(viewModel.queryParams))
            .onSuccess { response ->
                if (response != null) {
                    // The brand code is the second segment of a "prefix/code" path
                    val brandCode = if (path.split("/").size == 2) path.split("/")[1] else ""
                    // A null brand never matches, because its code is then null and brandCode is
                    // always a non-null String.
                    if (response.brand?.code == brandCode) {
                        viewModel.brand = response.brand
                        // The !! holds because the check above passes only with a non-null brand.
                        viewModel.brandImageUrl.update(response.brand!!.details?.image?.url)
                        val children = response.rootCategory?.children
                        // With no root category or no children, the previous category list stays
                        // in place.
                        if (children != null) {
                            viewModel.categories.update(children)
                        }
                    }
                }
            }
            .onFailure { error ->
                viewModel.errorMessage.update((error as ApiException).error?.message)
            }
    }
}
