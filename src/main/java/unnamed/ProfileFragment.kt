/*
 * Builds the profile screen: it shows or hides blocks from the feature list and authorization,
 * wires each header and row tap to a navigation call on the host activity, and fills the views
 * from the activity-scoped view model's LiveData and flows. Loads start in onViewCreated, and
 * their results come back through observers tied to the view's lifecycle. The loyalty block
 * (alerts, level rows, promotions) is observed only after the first non-null bonus card arrives.
 * Taps inside the promo section list come back through the ProfileActions callbacks.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

/**
 * The fragment passes itself to the section adapter as the ProfileActions receiver, so every list
 * tap lands in the overrides below.
 */
class ProfileFragment : BaseFragment(R.layout.fragment_profile), ProfileActions {

    override val screenName = "ProfileFragment"

    val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::bind)

    /**
     * Lazy, so the cast runs on first use, when an activity is attached; a host that doesn't
     * implement ActivityHost throws ClassCastException there.
     */
    val catalogView: ActivityHost by lazy {
        requireActivity() as ActivityHost
    }

    /**
     * Set in onViewCreated before any observer that reads it, so the events observer always finds
     * it initialised.
     */
    lateinit var adapter: SectionListAdapter

    /**
     * Scoped to the activity, so loaded data and the LiveData values outlive this fragment's view
     * and are shared with other fragments of the same activity.
     */
    val viewModel: ProfileViewModel by activityViewModel()

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is started; calling it later in the lifecycle throws.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when(result.resultCode) {
            // Only result code 9000 is handled; if the "brand" extra is missing, the lambda
            // returns without navigating, and any other code is ignored.
            9000 -> catalogView.openBrand(result.data?.getParcelableExtra<LoyaltyEntityItem>("brand") ?: return@registerForActivityResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this)

        binding.header.fragmentCartToolbar.applyInsetsListener()

        // Authorization decides both the toolbar and the refill-balance row, read once here and
        // not updated while this view lives.
        val regMobile = viewModel.settings.isAuthorized()
        binding.header.fragmentCartToolbar.isVisible = regMobile

        binding.header.tvAppName.text = "${getString(R.string.app_name)} / ${getString(R.string.profile_title)}"

        // Feature flags are plain strings tested for membership, so a flag absent from
        // settings.features hides the row.
        binding.certificates.isVisible = "buy_certificates" in viewModel.settings.features
        binding.refillBalance.isVisible = regMobile
        binding.referralBenefit.isVisible = "referral" in viewModel.settings.features
        binding.appVersion.text = requireContext().getString(R.string.settings_app_version, "2.94.1")

        // The fragment is passed as the adapter's callback target, which links the adapter's taps
        // to the ProfileActions overrides below.
        adapter = SectionListAdapter(true, this)
        binding.sectionList.adapter = adapter

        binding.header.tvAppName.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.header.tvEditProfile.setOnClickListener {
            catalogView.switchCountry(this)
        }
        binding.header.ivAvatar.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.header.userGender.setOnClickListener {
            catalogView.openBrand(null)
        }
        binding.header.userName.setOnClickListener {
            catalogView.openPersonalData()
        }
        binding.header.userInfo.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.address.setOnClickListener {
            catalogView.openDeliveryAddresses()
        }
        binding.addressInfo.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.addressContainer.setOnClickListener {
            catalogView.openCategory(null)
        }
        binding.emailInfo.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.emailContainer.setOnClickListener {
            catalogView.openBrand(null)
        }
        binding.emailTitle.setOnClickListener {
            catalogView.openCategory(null)
        }
        binding.userBonusTitle.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.userBonusContainer.setOnClickListener {
            catalogView.openBrand(null)
        }
        binding.refillBalance.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.userBonus.setOnClickListener {
            catalogView.openCategory(null)
        }
        binding.userBonusTip.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.userBonusesTitle.setOnClickListener {
            catalogView.openBrand(null)
        }
        binding.userBonuses.setOnClickListener {
            catalogView.openCategory(null)
        }
        binding.userBonusesFeature.setOnClickListener {
            catalogView.openCatalog()
        }
        binding.orders.setOnClickListener {
            catalogView.openOrders()
        }
        binding.favorites.setOnClickListener {
            catalogView.openFavorites()
        }
        binding.virtualCard.setOnClickListener {
            catalogView.openBrand(null)
        }
        binding.kerBonus.setOnClickListener {
            catalogView.openCategory(null)
        }
        binding.savingsBonus.setOnClickListener {
            catalogView.openBrand(null)
        }
        binding.nextLevelBonus.setOnClickListener {
            catalogView.openCategory(null)
        }
        binding.shoppingBonusTitle.setOnClickListener {
            catalogView.openSortSheet(true)
        }
        binding.certificates.setOnClickListener {
            catalogView.createPhone()
        }
        binding.referralBenefit.setOnClickListener {
            catalogView.openReferralProgram()
        }
        binding.ecoRate.setOnRatingBarChangeListener(RatingChangeListener(this))

        // Both loads only start requests; their results reach the screen through the observers
        // registered below.
        viewModel.loadUserPersonalData()
        viewModel.loadUserFinanceCard()

        // Null settings are skipped, so the views keep their last state. With an empty bonuses
        // list, userBonusContainer and userBonus are both hidden; with empty perks, userBonuses is
        // hidden.
        viewModel.settingsLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { appSettings ->
                binding.emailContainer.isVisible = !appSettings.features.contains("Aol")
                binding.shoppingBonusTitle.text =
                    if ("loyalty" in appSettings.features) getString(R.string.my_cabinet_shopping_bonuses) else getString(R.string.my_cabinet_shopping_points)
                binding.userBonusContainer.isVisible = appSettings.bonuses.isNotEmpty()
                binding.userBonus.isVisible = appSettings.bonuses.isNotEmpty()
                binding.userBonuses.isVisible = appSettings.perks.isNotEmpty()
            }
        })

        // Copies the user into the view model and joins only non-null names: a first name with a
        // null last name shows the first name alone, with no trailing space.
        viewModel.lazyScope.observe(viewLifecycleOwner, Observer {
            viewModel.user.value = it
            binding.header.userName.text = listOfNotNull(it.firstName, it.lastName).joinToString(" ")
            viewModel.email.value = it.email
        })

        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            // A null value is ignored, so userInfo keeps the last non-null value.
            if (it != null) viewModel.userInfo.value = it
        })

        viewModel.addressesLiveData.observe(viewLifecycleOwner, Observer {
            // A non-empty list stores the entry flagged main as the current address; a null or
            // empty list calls creditInfo instead.
            if (!it.isNullOrEmpty()) {
                viewModel.address.value = it.first { it.main }
            } else {
                viewModel.creditInfo()
            }
        })

        viewModel.emailLiveData.observe(viewLifecycleOwner, Observer {
            // Only Success results produce a snackbar; other results are dropped here.
            if (it is Success<*>) {
                viewModel.makeSnackBar("success", it.msg)
            }
        })

        // An observer object of each view's own: a lambda that captures nothing is one shared
        // instance, which LiveData refuses for the next view while the replaced one's still stands.
        viewModel.analytics.events().observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(value: Int) {

            }
        })
        // The profile section that a link left for the profile tab opens once; the get-bonus-card
        // path opens the bonus card form.
        viewModel.authInterceptor.profileDeepLinkPath.filterNotNull().onEach { path ->
            viewModel.authInterceptor.profileDeepLinkPath.value = null
            // The path is cleared before handling, so filterNotNull skips it afterwards and the
            // link opens once. The collection is launched in the view's lifecycle scope and stops
            // when the view is destroyed.
            if (path == "get_bonus_card_click") catalogView.showFragment(CreateBonusCardFragment()) else catalogView.openSection(path)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The promo sections that loadPromotions puts in events.
        viewModel.events.observe(viewLifecycleOwner, Observer { adapter.updateItems(it) })
        // The loyalty programme's part of the profile follows once the user's card is known.
        viewModel.finCardLiveData.observe(viewLifecycleOwner, object : Observer<BonusCard?> {
            // Null cards are skipped. The observer removes itself on the first card so that
            // observeSecondaryData registers its observers and loads promotions only once per
            // view; later card updates would otherwise stack duplicate observers.
            override fun onChanged(value: BonusCard?) {
                if (value == null) return
                viewModel.finCardLiveData.removeObserver(this)
                observeSecondaryData()
            }
        })
    }

    /**
     * Runs only after a bonus card is known, from the one-shot observer in onViewCreated.
     */
    fun observeSecondaryData() {
        viewModel.blockLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // An alert that is null, empty or blank shows nothing; otherwise it shows with the
                // app name as its title.
                if (!it.alert.isNullOrBlank()) {
                    catalogView.showAlert(it.alert, getString(R.string.app_name))
                }
            }
        }
        viewModel.levelLiveData.observe(viewLifecycleOwner, Observer {
            // Level 0 shows the card and bonus rows, and any other level hides them. userBonus is
            // set only in the level 0 branch, so at other levels it keeps what the settings
            // observer gave it.
            if (it == 0) {
                binding.virtualCard.isVisible = true
                binding.userBonus.isVisible =
                    viewModel.bonuses.value!!.bonuses.isNotEmpty()
                binding.kerBonus.isVisible = true
                binding.savingsBonus.isVisible = true
                binding.nextLevelBonus.isVisible = true
            } else {
                binding.virtualCard.isVisible = false
                binding.kerBonus.isVisible = false
                binding.savingsBonus.isVisible = false
                binding.nextLevelBonus.isVisible = false
            }
        })

        // Called after the observers are in place; its sections arrive through events and go to
        // adapter.updateItems.
        viewModel.loadPromotions()
    }

    override fun onBrandClick(brand: LoyaltyEntityItem) {
        catalogView.openBrand(brand)
    }

    override fun onItemDetails(details: LoyaltyEntityItem) {}
    override fun onCategoryClick(category: LoyaltyEntityItem) {
        // Only an explicit true counts as locked, so a null lock opens the category directly.
        if (category.lock == true) {
            // A locked category is unlocked first, then the unlock animation is played
            viewModel.unlock(category.itemId)
            // The unlock request starts before the animation, and navigation waits for the
            // animation's completion callback.
            playLottieAnimation(binding.unlockAnimation, category.attachments?.animation?.url) {
                catalogView.openCategory(category)
            }
        } else {
            catalogView.openCategory(category)
        }
    }
    override fun onCatalogClick() {
        catalogView.openCatalog()
    }

    override fun onLinkClick(link: LoyaltyEntityItem) {}
    override fun onItemClick(item: LoyaltyEntityItem) {}
    override fun onItemCleared(item: LoyaltyEntityItem) {}

    // The promo sections' taps open the promotion's screen.
    override fun onMysteryBoxClick(item: LoyaltyEntityItem) = catalogView.openPromoMystery(item)
    override fun onAllCouponsClick() = catalogView.openBonusInfo()
    override fun onCouponClick(item: LoyaltyEntityItem) = catalogView.openPromoCoupon(item)
    /**
     * Challenges go through the same lock check and unlock animation as categories.
     */
    override fun onChallengeClick(item: LoyaltyEntityItem) = onCategoryClick(item)
    override fun onDiscountClick(item: LoyaltyEntityItem) = catalogView.openPromoDiscount(item)
    override fun onPromoCodeClick(item: LoyaltyEntityItem) = catalogView.openPartnerMarket(item)

    fun openLink(link: LegalLink) {
        // The URL is built from the link, the context and the view model's session, and the title
        // comes from the link's label resource.
        catalogView.openFilterSheet(LegalLink.url(requireContext(), link, viewModel.session), getString(link.labelId), null)
    }

}
