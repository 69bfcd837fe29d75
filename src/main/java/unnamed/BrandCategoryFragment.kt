/*
 * Shows one brand's catalogue as a tabbed pager with one page per gender, under a header that
 * shows the brand name and an optional image. The arguments supply the name, id, image url and
 * gender. The view model loads the pager items from a path built from the id. Its products state
 * drives both the pages and the tab visibility, and its filter state marks the filter button.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class BrandCategoryFragment : BaseFragment2(R.layout.fragment_brand_category) {

    companion object {}

    override val screenName: String = "BrandCategoryFragment"

    private val binding by viewBinding(FragmentBrandCategoryBinding::bind)
    private val header: String? by lazy { getString(R.string.brands_section_name) }
    private val viewModel: BrandCategoryViewModel by viewModel()
    val catalogKey = CatalogKey.CATALOG.value

    /**
     * Filled from the arguments in onViewCreated; while it stays empty, no header image is loaded.
     */
    private var url: String = ""
    /**
     * Falls back to the brands section name when no brand_name argument is given.
     */
    private val title by lazy { arguments?.getString("brand_name") ?: getString(R.string.brands_section_name) }
    /**
     * Empty when there is no brand_id argument, so the load path then ends in a bare slash.
     */
    private val sectionName by lazy { arguments?.getString("brand_id").orEmpty() }
    private var brandGender: String = Gender.WOMEN.value
    private val pathPrefix: String = "brands"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)

        arguments?.also { args ->
            url = args.getString("url", "")
            brandGender = args.getString("brand_gender", Gender.WOMEN.value)
        }
        binding.titleLayout.transitionName = getString(R.string.brands_section_name)

        binding.badgeCount.applyPaddingInsets()
        binding.filter.applyMarginInsets()
        binding.appbar.applyInsetsListener()
        binding.headerText.text = title
        binding.headerText.isVisible = true
        binding.headerLayout.isVisible = true
        binding.headerImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        if (url.isNotEmpty()) {
            // The image view is made visible only from the load callback.
            binding.headerImage.loadWithCallback(url) {
                binding.headerImage.isVisible = true
            }
        }

        // The filter button only goes back through the activity's dispatcher; it opens no filter
        // here.
        binding.filter.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // One page per gender of the brand's catalogue.
        binding.pager.adapter = BrandGenderPagerAdapter(requireActivity(), { viewModel.productsState.value.orEmpty() }, { sectionName })
        binding.tabs.setupWithViewPager(binding.pager)

        // Any change of the genders redraws every pager page.
        viewModel.productsState.observe(viewLifecycleOwner) {
            binding.pager.adapter?.notifyDataSetChanged()
        }
        viewModel.filterState.observe(viewLifecycleOwner) { state ->
            binding.filter.isSelected = state != null
        }
        // This is a second observer on the same state: the tabs stay hidden while the state is
        // null.
        viewModel.productsState.observe(viewLifecycleOwner) { state ->
            binding.tabs.isVisible = state != null
        }

        // The path is "brands/" plus the brand's id.
        viewModel.loadViewPagerItems("$pathPrefix/$sectionName")
    }
}
