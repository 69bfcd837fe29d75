/*
 * Suspending callable that runs loadFlow on the view model's doFetch.
 */
package unnamed

class BrandCategoryLoadFlow(private val viewModel: BrandCategoryViewModel ) {
    suspend operator fun invoke() {
        viewModel.doFetch.loadFlow()
    }
}
