/*
 * Shows one brand from string arguments read lazily under url, cover, brand_name and brand_id,
 * each empty when absent. Both buttons go through the host activity: products opens its product
 * grid and the link opens url titled with the brand name.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ua.callelix.intertop.R

/**
 * A brand's page: its cover and name, the way to its products, and its own page on the web when
 * it has one.
 */
class BrandPageFragment : BaseFragment(R.layout.fragment_brand_page) {
    override val screenName: String = "BrandPageFragment"

    private val binding by viewBinding(FragmentBrandPageBinding::bind)

    /**
     * Read on first use, after the arguments are set; a missing key gives an empty string, which
     * the checks below test instead of null.
     */
    private val url by lazy { arguments?.getString("url").orEmpty() }
    private val cover by lazy { arguments?.getString("cover").orEmpty() }
    private val brandName by lazy { arguments?.getString("brand_name").orEmpty() }
    private val brandId by lazy { arguments?.getString("brand_id").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)
        // The hosting activity must implement ActivityHost, or this cast throws
        // ClassCastException.
        val host = requireActivity() as ActivityHost
        binding.backButton.applyMarginInsets()
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // With an empty cover, no image load is started.
        if (cover.isNotEmpty()) binding.cover.loadPlaceholder(cover)
        binding.brandName.text = brandName
        binding.productsButton.setOnClickListener {
            // The gender is fixed at Gender.WOMEN's value, and the fourth argument is always null.
            host.openProductGrid(cover, brandName, brandId, null, Gender.WOMEN.value)
        }
        // GONE leaves no space for the button when there is no url.
        binding.linkButton.visibility = if (url.isNotEmpty()) View.VISIBLE else View.GONE
        binding.linkButton.setOnClickListener { host.openLink(url, brandName) }
    }
}
