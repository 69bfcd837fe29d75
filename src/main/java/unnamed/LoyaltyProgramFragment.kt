/*
 * Shows the loyalty program screen: a section list whose item and promo callbacks route through
 * the hosting activity, plus toolbar and card buttons mapped to navigation and cart actions.
 * onViewCreated wires everything once the view exists. Observers on the activity-scoped
 * ProfileViewModel then switch the host between the link page and the empty, content and loading
 * states. Locked items also trigger a finance card reload before they continue.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

class LoyaltyProgramFragment : BaseFragment(R.layout.fragment_loyalty_program), LoyaltyItemListener {

    private val logTag = "LoyaltyProgramFragment"

    private lateinit var adapter: SectionListAdapter
    private val binding by viewBinding(FragmentLoyaltyProgramBinding::bind)
    /**
     * Cast on first use; if the hosting activity does not implement ActivityHost, this throws
     * ClassCastException.
     */
    private val router: ActivityHost by lazy { requireActivity() as ActivityHost }
    /**
     * Scoped to the activity, so other fragments in it see the same view model instance.
     */
    private val viewModel: ProfileViewModel by activityViewModel()

    override val screenName = logTag

    override fun onDismissed() {}

    override fun onItemAdded(item: LoyaltyEntityItem) {
        router.openBanner(item)
    }

    /**
     * Starts the finance card reload and opens the banner at once, without waiting for the load to
     * finish.
     */
    override fun onItemDeleted(item: LoyaltyEntityItem) {
        viewModel.launchDataLoad {
            viewModel.loadUserFinanceCard()
        }
        router.openBanner(item)
    }

    override fun onItemChecked(item: LoyaltyEntityItem) {
        router.openSection(item)
    }

    /**
     * Locked items start loading the finance card, play the attachments' animation, and
     * reach the cart only from the animation's completion callback. Unlocked items go straight to
     * the cart.
     */
    override fun onItemSelected(item: LoyaltyEntityItem) {
        if (item.lock == true) {
            viewModel.launchDataLoad {
                viewModel.loadUserFinanceCard()
            }
            playLottieAnimation(
                binding.animation,
                item
                    .attachments
                    ?.animation
                    ?.url
            ) {
                router.addToCart(item)
            }
        } else {
            router.addToCart(item)
        }
    }

    override fun onItemRemoved(item: LoyaltyEntityItem) {
        router.openProductDetails(item)
    }

    override fun onItemIncremented(item: LoyaltyEntityItem) {
        router.openItem(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this, this)
        binding.toolbar.applyInsetsListener()

        // The adapter reports taps back to this fragment as its LoyaltyItemListener.
        adapter = SectionListAdapter(false, this)
        binding.recyclerView.adapter = adapter

        binding.menuButton.setOnClickListener {
            router.openMenu()
        }

        binding.swipeRefresh.setOnRefreshListener {
            router.reload()
        }

        // Settings, back and clear each have two tap targets that lead to the same router call.
        binding.loyaltyCard.settingsButton.setOnClickListener {
            router.openSettings()
        }
        binding.loyaltyCard.backButton.setOnClickListener {
            router.navigateBack()
        }
        binding.loyaltyCard.clearButton.setOnClickListener {
            router.clearCart()
        }
        binding.loyaltyCard.settingsLabel.setOnClickListener {
            router.openSettings()
        }
        binding.backLayout.setOnClickListener {
            router.navigateBack()
        }
        binding.clearLayout.setOnClickListener {
            router.clearCart()
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed. Each emission
        // makes one router or showError call, and apart from the link, the emitted value is not
        // used.
        viewModel.legalLinkLiveData.observe(viewLifecycleOwner, Observer { link ->
            showError(link)
        })

        viewModel.lazyScope.observe(viewLifecycleOwner, Observer { profile ->
            router.showEmpty()
        })

        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer { personalData ->
            router.showContent()
        })

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            Observer { userPromoCode ->
                router.showLoading()
            },
        )
    }

    /**
     * Builds the page URL by formatting the link's string resource with the base URL, the session
     * id and the token. It then opens that URL together with the label's text.
     */
    fun showError(link: LegalLink) {
        val sessionId: String = viewModel.session.getSessionId()
        // A missing token becomes an empty string, so the URL still formats.
        val authToken: String = viewModel.session.getAuthToken() ?: ""

        val baseUrl: String = "https://api3.shop.example/api/mobile/v3/"
        val pageUrl: String = getString(link.linkId, baseUrl, sessionId, authToken)
        val description: String = getString(link.labelId)

        router.openFilterSheet(pageUrl, description, null)
    }

    // The promo sections' taps open the promotion's screen, as on the profile.
    override fun onMysteryBoxClick(item: LoyaltyEntityItem) = router.openPromoMystery(item)
    override fun onAllCouponsClick() = router.openBonusInfo()
    override fun onCouponClick(item: LoyaltyEntityItem) = router.openPromoCoupon(item)
    /**
     * Challenges reuse onItemSelected, so locked ones wait for the animation before they reach the
     * cart.
     */
    override fun onChallengeClick(item: LoyaltyEntityItem) = onItemSelected(item)
    override fun onDiscountClick(item: LoyaltyEntityItem) = router.openPromoDiscount(item)
    override fun onPromoCodeClick(item: LoyaltyEntityItem) = router.openPartnerMarket(item)

    companion object
}
