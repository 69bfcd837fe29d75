/*
 * Loads brand subcategories for one section, category and gender. On success, it looks for the
 * gender node whose name equals gender and passes that node's children to the view model.
 */
package unnamed

class GetCategoriesForBrandsJob(
    val viewModel: CategoryViewModel,
    val sectionId: String,
    val category: String,
    val gender: String,
) {

    suspend operator fun invoke() {
       val resource = viewModel.repository.loadBrandSubCategories(
           sectionId,
           category,
           gender,
       )
        resource.onSuccess {
            // Results whose brand id differs from sectionId are ignored.
            if (it != null && it.brand?.id == sectionId) {
                val genderId = gender

                it.genders?.children?.forEach { genderChild ->
                    if (genderChild.name == genderId ) {
                        genderChild.children?.let { categories ->
                            viewModel.subCategoriesByGender[genderId] = categories
                            // loadingState is set only when children exist, but genderCategories
                            // below is updated even when they are null, as an empty list.
                            viewModel.loadingState.update(true)
                        }

                        viewModel.genderCategories.update(genderChild.children.orEmpty())

                    }
                }
            }
        }
    }
}
