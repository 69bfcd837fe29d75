package unnamed

class ProductLoadCoroutine(private val viewModel: ProductViewModel) {
    /**
     * Delegates to the view model's resource provider and discards any result of loadFlow.
     */
    suspend operator fun invoke() {
        viewModel.resourceProvider.loadFlow()
    }
}
