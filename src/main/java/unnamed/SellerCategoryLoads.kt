package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

// The seller category screen's loads, run by its view model.

/** The seller's categories by gender (the screen's tabs), by the seller's code. */
class LoadCategoriesBlock(val viewModel: SellerCategoryViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        // Without a seller there is no code, so nothing is loaded.
        val sellerCode = viewModel.selectedCategory.value?.code ?: return
        val result = viewModel.router.getGenderBySeller(sellerCode)
        viewModel.handleResult(result)
        if (result is ResultWrapper.Success) {
            result.data?.seller?.let { viewModel.selectedCategory.value = it }
            viewModel.categories.value = result.data?.category?.children.orEmpty()
        } else if (result is ResultWrapper.GenericError) {
            viewModel.headerText.value = result.message
        }
    }
}

/** The subcategories of the seller's catalogue for the gender [categoryUid]. */
class LoadSubcategories(val viewModel: SellerCategoryViewModel, val categoryUid: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadCategoriesForSeller(categoryUid)
    }
}

/** Makes [categoryUid] the gender that the subcategories open with. */
class SelectCategory(val viewModel: SellerCategoryViewModel, val categoryUid: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.gender.value = categoryUid
    }
}

