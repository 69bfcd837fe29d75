/*
 * Shows one seller's page: name, rating, rating periods and lists of ratings, about and legal
 * entries, plus close and navigation links. onViewCreated first fills the name and rating from the
 * SellerEntity in the arguments and builds the adapters with empty lists. It then wires the
 * clicks, seeds the view model with that seller, starts loading and observes the view model's
 * LiveData. Each later update replaces adapter items, the progress bar or the seller fields.
 */
package unnamed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class SellerPageFragment : BaseFragment(R.layout.fragment_seller_page) {

    companion object {}

    override val screenName = "SellerPageFragment"
    /**
     * Built through SellerPageBinder, so a layout missing a required view fails on first access.
     */
    private val binding: FragmentSellerPageBinding by viewBinding(SellerPageBinder)
    private val fragmentContext by lazy { requireContext() }
    private val viewModel: SellerViewModel by viewModel()

    /**
     * Reads the seller from the arguments once and caches it; null when there are no arguments.
     * The cast throws if the bundle holds some other non-null type.
     */
    private val lazyContent = lazy {
        arguments?.let{ ContentBundle.readFromBundle(it) as SellerEntity? }
    }

    /**
     * Assigned in onViewCreated; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterPeriod: RadioButtonAdapter
    private lateinit var adapterRating: RatingAdapter
    private lateinit var adapterAbout: AboutAdapter
    private lateinit var adapterLegal: LegalAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils2.applyInsetsListener(binding.rootView)

        binding.nameSellerTitle.text = lazyContent.value?.label.orEmpty()
        // A missing seller, affiliates or rating all pass null, which bindRating shows as 0.0.
        bindRating(lazyContent.value?.affiliates?.rating)

        adapterPeriod = RadioButtonAdapter {
            viewModel.onPeriodSelected(it)
        }
        binding.ratePeriodRecycler.adapter = adapterPeriod
        adapterRating = RatingAdapter().apply {
            items = emptyList()
        }
        binding.rateRecycler.adapter = adapterRating
        adapterAbout = AboutAdapter().apply {
            items = emptyList()
        }
        binding.aboutRecycler.adapter = adapterAbout
        adapterLegal = LegalAdapter().apply {
            items = emptyList()
        }
        binding.legalRecycler.adapter = adapterLegal

        binding.toolbarClose.setOnClickListener {
            closeScreen()
        }
        binding.labelAffiliate.setOnClickListener {
            viewModel.onAffiliateClicked()
        }
        binding.labelSeller.setOnClickListener {
            viewModel.onSellerClicked()
        }
        binding.legalTitle.setOnClickListener {
            viewModel.onAdClicked()
        }
        binding.affiliateTitle.setOnClickListener {
            viewModel.onTermsClicked()
        }
        // The rating opens the seller's reviews.
        binding.rateLabel.setOnClickListener {
            // Does nothing until the view model holds a seller; the reviews screen gets it as a
            // Parcelable under the "seller" key.
            val seller = viewModel.sellerLiveData.value ?: return@setOnClickListener
            (requireActivity() as ActivityHost).showFragment(SellerReviewsFragment().apply {
                arguments = Bundle().apply { putParcelable("seller", seller) }
            })
        }

        // Set before load and before observing, so the first observed value is the argument's
        // seller. A null argument leaves any existing value in place.
        viewModel.sellerLiveData.also {
            val seller = lazyContent.value
            if (seller != null) {
                it.value = seller
            }
        }
        viewModel.load(SellerDataLoader(viewModel))

        // Repeats the first binding for every later seller value; null clears the name and shows a
        // 0.0 rating.
        viewModel.sellerLiveData.observe(viewLifecycleOwner, ObserverWrapper {
            binding.nameSellerTitle.text = it?.label.orEmpty()
            bindRating(it?.affiliates?.rating)
        })
        viewModel.periodsLiveData.observe(viewLifecycleOwner, ObserverWrapper { adapterPeriod.items = it })
        viewModel.ratingsLiveData.observe(viewLifecycleOwner, ObserverWrapper { adapterRating.items = it })
        viewModel.aboutLiveData.observe(viewLifecycleOwner, ObserverWrapper { adapterAbout.items = it })
        viewModel.legalLiveData.observe(viewLifecycleOwner, ObserverWrapper { adapterLegal.items = it })
        // true shows the progress bar; false hides it as GONE.
        viewModel.loading.observe(viewLifecycleOwner, ObserverWrapper { binding.progressBar.isVisible = it })
        viewModel.action.observe(viewLifecycleOwner, ObserverWrapper { openAction(it) })
    }

    private fun closeScreen() {
        (requireActivity() as ActivityHost).navigateBack()
    }

    /** Opens the seller's details or catalogue, once for each click. */
    private fun openAction(action: SellerViewModel.Action?) {
        // With no seller or a null action, the method returns early and the action is not cleared.
        val seller = viewModel.sellerLiveData.value ?: return
        val host = requireActivity() as ActivityHost
        when (action ?: return) {
            SellerViewModel.Action.SELLER_INFO -> host.openSellerInfo(seller)
            SellerViewModel.Action.SELLER_CATALOG -> host.openSellerCategories(seller)
        }
        // Clearing re-triggers the observer with null, which returns early. It also keeps a
        // recreated view from replaying the last action.
        viewModel.action.value = null
    }

    private fun bindRating(rating: Double?) {
        // Example: 4.5 shows "4.5" in the dimmed content color; null or 0.0 shows "0.0", and it
        // and any negative value use the alert color.
        val rating2 = rating ?: 0.0
        binding.rateLabel.text = rating2.toString()
        val colorRes = if (rating2 > 0) R.color.generalContentColorDimmed else R.color.generalAlertColor
        binding.rateLabel.setTextColor(ContextCompat.getColorStateList(requireContext(), colorRes))
        // The same color also tints the label's compound drawables.
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes))
        binding.rateLabel.compoundDrawableTintList = colorStateList
    }
}
