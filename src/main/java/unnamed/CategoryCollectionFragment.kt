/*
 * Shows one catalogue collection, with a header filled straight from the fragment's arguments and
 * a category list that comes from the view model. onViewCreated fills the header and builds an
 * adapter whose click opens a filtered listing for the picked category. It then observes tabsState
 * for the rows and filtersState for the loading view. The category id is handed to the view model
 * before the tab content is asked for.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/**
 * A collection of the catalogue: its picture, title and description over the categories of the
 * collection for the current gender (GET shopping/{category}/{gender}); a category opens its
 * listing.
 */
class CategoryCollectionFragment : BaseFragment(R.layout.fragment_category_collection) {
    override val screenName: String = "CategoryCollectionFragment"

    private val binding by viewBinding(FragmentCategoryCollectionBinding::bind)
    private val viewModel: PurchasedCategoryViewModel by viewModel()

    /**
     * A missing argument reads as "", so a collection without a url skips the picture load below.
     */
    private val category by lazy { arguments?.getString("category").orEmpty() }
    private val url by lazy { arguments?.getString("url").orEmpty() }
    private val titleText by lazy { arguments?.getString("title_text").orEmpty() }
    private val descriptionText by lazy { arguments?.getString("description_text").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)
        binding.backButton.applyMarginInsets()
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The shared views keep the names NavigationActivity gave them.
        binding.image.transitionName = url
        binding.titleView.transitionName = titleText
        binding.descriptionView.transitionName = descriptionText
        if (url.isNotEmpty()) binding.image.loadPlaceholder(url)
        binding.titleView.text = titleText
        binding.descriptionView.text = descriptionText

        // The gender is the repository's search query when it is non-empty, else the women's
        // value; for example, a null or "" query gives Gender.WOMEN.value.
        val gender = viewModel.repository.searchQuery.value?.takeIf { it.isNotEmpty() } ?: Gender.WOMEN.value
        val adapter = CategoryAdapter { item, _ ->
            requireActivity().openFilteredListing(
                category, gender, item.id.orEmpty(), "shopping", "", "", item.params.orEmpty(), item.title, "collection"
            )
        }
        binding.categoriesList.layoutManager = LinearLayoutManager(requireContext())
        binding.categoriesList.adapter = adapter
        viewModel.tabsState.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        viewModel.filtersState.observe(viewLifecycleOwner) {
            binding.loadingView.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // The load starts only when tabsState has no value yet, so a view rebuilt over the same
        // view model gets the rows it already holds from the observer above.
        if (viewModel.tabsState.value == null) {
            viewModel.setCategoryId(category)
            viewModel.loadTabContent(gender)
        }
    }
}
