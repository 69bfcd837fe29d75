/*
 * Hosts five bottom-navigation tabs in a ViewPager2 and routes screen requests, deep links,
 * notification intents and launcher shortcuts to the fragment stack of the tab in use. Each tab
 * page has its own fragment manager, reached through the pager adapter. The field tab picks which
 * manager, and through tabContainerId which container, a new screen goes into. Overlays such as
 * web views, sorting and filters go into the activity's own R.id.overlay container. Jumps to
 * another tab clear that tab to its root, switch the page, and only then ask the view model to
 * navigate. Results from other activities come back through launchers registered at construction,
 * and handleBackPressed tries the overlay first, then the tab's top screen, and finishes the
 * activity from a tab's root screen.
 */
package ua.callelix.intertop.ui.catalog

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.FieldNamingPolicy
import kotlin.reflect.KClass
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeDialogFragment
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity
import ua.callelix.intertop.ui.checkout.CheckOutActivity
import unnamed.AboutFragment
import unnamed.ActivityNavigationBinding
import unnamed.AppUtils
import unnamed.AvailabilityFragment
import unnamed.BackPressHandler
import unnamed.BankOffersFragment
import unnamed.BankSegment
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.BonusCardFragment
import unnamed.BonusHistoryFragment
import unnamed.BonusInfoFragment
import unnamed.BrandCategoryFragment
import unnamed.BrandPageFragment
import unnamed.CartFragment
import unnamed.CartProductFragment
import unnamed.CatalogFragment
import unnamed.ActivityHost
import unnamed.CategoryCollectionFragment
import unnamed.CategoryFragment
import unnamed.CertificatesFragment
import unnamed.ChangeTransitionSet
import unnamed.CoroutineLauncher
import unnamed.DeepLinkUtils
import unnamed.DeliveryAddressesFragment
import unnamed.ErrorLogger
import unnamed.TrustedLinks
import unnamed.FavoriteBrandsFragment
import unnamed.FavoriteProductsFragment
import unnamed.FavoriteViewedFragment
import unnamed.FavoriteCategoriesFragment as FavoritesFragment
import unnamed.FilterEntity
import unnamed.FiltersFragment
import unnamed.GuestPromptFragment
import com.google.android.play.core.review.ReviewManagerFactory
import unnamed.ContextHelper
import unnamed.JsonBuilder
import unnamed.JsonPayload
import unnamed.JsonUtils
import unnamed.LegalFragment
import unnamed.ListingFragment
import unnamed.ListingSection
import unnamed.LoadProductByIdAction
import unnamed.LoadProductByLinkAction
import unnamed.LoadTopIntertopAction
import unnamed.LoadingObserver
import unnamed.LoggedInPromptFragment
import unnamed.MainFragment
import unnamed.MarkFromSearchAction
import unnamed.NavigationResultHandler as NavigationEventHandler
import unnamed.NavigationCallback as NavigationObserver
import unnamed.NavigationPagerAdapter
import unnamed.ImagePickHandler as NavigationResultCallback
import unnamed.NavigationSelectionCallback
import unnamed.NavigationViewModel
import unnamed.NotificationsFragment
import unnamed.ObserveUtils
import unnamed.ObserverWrapper
import unnamed.OpenFavoritesSectionAction
import unnamed.OpenMainSectionAction
import unnamed.OpenProfileSectionAction
import unnamed.OrderDetailsFragment
import unnamed.PagerAdapterProvider
import unnamed.PartnerMarketFragment
import unnamed.PaymentMethodsFragment
import unnamed.PersonalDataFragment
import unnamed.PopupFragment
import unnamed.PositionDetailsFragment
import unnamed.PrefsUtils
import unnamed.ProductEntity
import unnamed.ProductIdMatcher
import unnamed.ProductInfoFragment
import unnamed.ProfileFragment
import unnamed.PromoChallengeFragment
import unnamed.PromoCouponFragment
import unnamed.PromoDiscountFragment
import unnamed.PromoParcel as PromoEntity
import unnamed.PromoMysteryFragment
import unnamed.PurchasedCategoryFragment
import unnamed.RecommendedProduct
import unnamed.ReferralFragment
import unnamed.RefreshAction
import unnamed.ResultLauncher
import unnamed.ResumeAction
import unnamed.ReviewCompleteListener
import unnamed.ScopeUtils
import unnamed.SearchFragment
import unnamed.SearchResultsFragment
import unnamed.SellerCategoryFragment
import unnamed.SellerEntity
import unnamed.SellerInfoFragment
import unnamed.SellerListFragment
import unnamed.SellerPageFragment
import unnamed.SellerReviewFragment
import unnamed.SettingsFragment
import unnamed.SharedElementTransition
import unnamed.SimpleListingFragment
import unnamed.SortingFragment
import unnamed.NavigationEventHandler as StateObserver
import unnamed.SuccessListenerAdapter
import unnamed.SupportFragment
import unnamed.TaskFailureListener
import unnamed.TaskSuccessListener
import unnamed.TextPageFragment
import unnamed.TimeProvider
import unnamed.TodoUtils
import unnamed.ViewFinder
import unnamed.ViewModelResolver
import unnamed.ViewModelScopes
import unnamed.dispatchBack
import unnamed.getBackDispatcher
import unnamed.getHostFragmentManager
import unnamed.registerForResult
import unnamed.showOverlay
import unnamed.WebViewFragment

/**
 * The ActivityHost overrides are the entry points for opening screens. Most build a fragment with
 * a Bundle of string keys that the target fragment must read back under the same names, then hand
 * it to showFragment, a hand-built transaction, or showOverlay.
 */
class NavigationActivity : BaseActivity(), ActivityHost, BarcodeDialogFragment.DialogListener {
    /**
     * Index of the shown tab, 0 to 4. Each navigation method reads it to choose the tab's fragment
     * manager and container. It is saved under tabPosition in onSaveInstanceState and restored in
     * onRestoreInstanceState, and it starts at 0 otherwise.
     */
    var tab: Int = 0

    // One observer of each kind for product loads: adding it again is ignored, and after a
    // failed load detaches the product events, the next load attaches them again.
    private val productLoadingObserver = ObserverWrapper(LoadingObserver(this, 1))
    private val productFailureObserver = ObserverWrapper(StateObserver(this, 1))
    private val productByLinkObserver = ObserverWrapper(StateObserver(this, 3))

    /**
     * Inflates the layout and builds the binding by hand. NONE adds no locking, so the value is
     * meant to be first read from one thread; onCreate reads it first through setContentView.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_navigation, null, false)
        var id = R.id.navigationContainer
        // The required views are checked in a fixed order, and id is moved forward before each
        // check. When one is missing, id names the first absent view for the error; for example,
        // with the pager absent, id ends as R.id.viewPager.
        if (ViewFinder.findChildViewById<FrameLayout>(R.id.navigationContainer, view) != null) {
            id = R.id.loadingView
            val loadingView = ViewFinder.findChildViewById<LottieAnimationView>(R.id.loadingView, view)
            if (loadingView != null) {
                id = R.id.bottomNavigation
                val bottomNavigation = ViewFinder.findChildViewById<BottomNavigationView>(R.id.bottomNavigation, view)
                if (bottomNavigation != null) {
                    id = R.id.overlay
                    if (ViewFinder.findChildViewById<FrameLayout>(R.id.overlay, view) != null) {
                        // The root is cast only after the first four checks pass. A root that is
                        // not a CoordinatorLayout throws ClassCastException here rather than
                        // reaching the error log.
                        val root = view as CoordinatorLayout
                        id = R.id.viewPager
                        val viewPager = ViewFinder.findChildViewById<ViewPager2>(R.id.viewPager, view)
                        if (viewPager != null) {
                            id = R.id.welcomeAnimation
                            if (ViewFinder.findChildViewById<LottieAnimationView>(R.id.welcomeAnimation, view) != null) {
                                // Only these four are kept. The two FrameLayouts and R.id.welcomeAnimation
                                // are only checked for presence and are looked up again by id
                                // where used.
                                return@lazy ActivityNavigationBinding(root, loadingView, bottomNavigation, viewPager)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. If ErrorLogger.fail returns, the lazy value
        // is null, and the cast in the binding getter throws on first use because it casts to a
        // non-null type.
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        null
    }

    /**
     * Resolved against this activity's ViewModelStore, creation extras and activity scope, so
     * every read of viewModel returns the instance held in that store rather than a new one per
     * call.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val activity = this@NavigationActivity
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = ScopeUtils.activityScope(activity)
        ViewModelResolver.resolve(
            NavigationViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, scope, null
        )
    }

    /**
     * Built on first read of pagerAdapter, and onCreate sets it as the pager's adapter. Each tab
     * transaction here goes through its fragmentManagerFor(position), which may return null, and
     * each caller handles the null case itself.
     */
    val pagerAdapterLazy = lazy(PagerAdapterProvider(this, 0))

    /**
     * Each launcher is registered in a property initializer, so registration happens while the
     * activity is constructed, as the Activity Result API requires it before the activity is
     * started. Each launcher has its own callback object, so a result reaches only the callback
     * paired with the launcher that started it.
     */
    val barcodeScannerLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.StartActivityForResult(), NavigationEventHandler(this, 0)) as ResultLauncher
    /**
     * authLauncher and reauthLauncher start the same AuthActivity. openAuth picks one by request
     * code, so the two outcomes reach different callbacks.
     */
    val authLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.StartActivityForResult(), NavigationResultCallback(this, 0)) as ResultLauncher
    val reauthLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.StartActivityForResult(), NavigationSelectionCallback(this, 0)) as ResultLauncher
    val resultLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.StartActivityForResult(), NavigationResultCallback(this, 1)) as ResultLauncher
    val checkoutLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.StartActivityForResult(), NavigationEventHandler(this, 1)) as ResultLauncher
    /**
     * RequestMultiplePermissions takes an array of permission names and returns a map from each
     * name to whether it was granted. onDialogPositiveClick launches it.
     */
    val permissionLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.RequestMultiplePermissions(), NavigationSelectionCallback(this, 1)) as ResultLauncher
    /**
     * GetContent takes a MIME type string as input and returns the picked content Uri, or null
     * when nothing is picked.
     */
    val contentLauncher: ResultLauncher =
        registerForResult(ActivityResultContracts.GetContent(), NavigationResultCallback(this, 2)) as ResultLauncher

    /**
     * Forces bindingLazy. Because onCreate reads it first, later reads return the same binding.
     */
    val binding: ActivityNavigationBinding
        get() = bindingLazy.value as ActivityNavigationBinding

    val pagerAdapter: NavigationPagerAdapter
        get() = pagerAdapterLazy.value as NavigationPagerAdapter

    val viewModel: NavigationViewModel
        get() = viewModelLazy.value as NavigationViewModel

    /**
     * Opens a category-like screen in the current tab, with the fragment chosen by sectionType.
     * The string arguments are copied into the fragment's Bundle; dealsQuery is not among them.
     */
    override fun showProductFilter(
        category: String,
        transitionUrl: String,
        imageView: AppCompatImageView?,
        titleView: AppCompatTextView?,
        titleText: String,
        descriptionView: AppCompatTextView?,
        descriptionText: String,
        sectionId: String,
        sectionType: String,
        gender: String,
        pathParams: String,
        dealsQuery: String,
        fromSearch: Boolean
    ) {
        // Only calls coming from search mark the view model. The mark is launched on the view
        // model's scope before the screen is built.
        if (fromSearch) {
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), MarkFromSearchAction(viewModel, null))
        }
        val containerId = tabContainerId(tab)
        // Shared elements are used only when all three views are given. If any of them is null,
        // the screen is added through showFragment with its slide animation instead.
        val hasSharedViews = titleView != null && descriptionView != null && imageView != null
        val args = Bundle()
        args.putString("category", category)
        args.putString("transition_url", transitionUrl)
        args.putString("title_text", titleText)
        args.putString("description_text", descriptionText)
        args.putString("section_id", sectionId)
        args.putString("gender", gender)
        args.putString("section_type", sectionType)
        args.putString("path_params", pathParams)
        val fragment: CategoryFragment
        // The variable is typed CategoryFragment, so PurchasedCategoryFragment and
        // SearchResultsFragment share it as a supertype. Any other section type, including an
        // empty one, returns before anything opens. Only "deals" reports analytics, and dealsQuery
        // is used only for that report.
        when (sectionType) {
            "purchased" -> {
                fragment = PurchasedCategoryFragment()
                fragment.arguments = args
            }
            "shopping" -> {
                fragment = CategoryFragment()
                fragment.arguments = args
            }
            "deals" -> {
                viewModel.analytics.viewDeals()
                viewModel.analytics.viewDeal(sectionId, dealsQuery)
                fragment = SearchResultsFragment()
                fragment.arguments = args
            }
            "catalog" -> {
                fragment = CategoryFragment()
                fragment.arguments = args
            }
            else -> return
        }
        // A null manager ends the call with no screen shown; unlike showFragment, this path posts
        // no retry.
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab)
        if (fragmentManager != null) {
            if (hasSharedViews) {
                fragment.sharedElementEnterTransition = SharedElementTransition()
                fragment.sharedElementReturnTransition = SharedElementTransition()
                // replace, not add, so the previous screen's views leave while the transition
                // moves the shared views. The back stack entry, named by the fragment's class,
                // lets back restore the previous screen.
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(containerId, fragment, null)
                transaction.addToBackStack(fragment.javaClass.simpleName)
                // Each shared element's target name is the content it shows: the image by
                // transitionUrl and the texts by their own text. Empty ones are skipped, and so is
                // the description when it equals the title, since one transaction cannot take the
                // same target name twice.
                if (transitionUrl.length > 0) {
                    transaction.addSharedElement(imageView!!, transitionUrl)
                }
                if (titleView!!.text.toString().length > 0) {
                    transaction.addSharedElement(titleView, titleView.text.toString())
                }
                if (descriptionView!!.text.toString().length > 0
                    && descriptionView.text.toString() != titleView.text.toString()
                ) {
                    transaction.addSharedElement(descriptionView, descriptionView.text.toString())
                }
                transaction.commit()
                return
            }
            if (sectionType == "purchased") {
                showFragment(fragment)
                return
            }
            showFragment(fragment)
            return
        }
    }

    /**
     * Opens a brand's product grid. With a shared view, the grid replaces the tab's screen and
     * sharedView is shared under the string from R.string.brands_section_name, which the target
     * view must carry. Without a shared view, the grid is added on top through showFragment.
     */
    override fun openProductGrid(
        url: String,
        brandName: String,
        brandId: String,
        sharedView: View?,
        brandGender: String
    ) {
        val fragment = BrandCategoryFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("brand_name", brandName)
        bundle.putString("brand_id", brandId)
        bundle.putString("brand_gender", brandGender)
        fragment.arguments = bundle
        if (sharedView != null) {
            fragment.sharedElementEnterTransition = ChangeTransitionSet()
            fragment.sharedElementReturnTransition = ChangeTransitionSet()
            // The 700 ms fade runs when this grid comes back into view after the screen above it
            // is popped.
            fragment.reenterTransition = Fade().setDuration(700L)
            val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return
            val transaction = fragmentManager.beginTransaction()
            // Reordering lets the fragment manager optimise the replace as one operation, so the
            // shared-element transition runs between the outgoing and incoming screens.
            transaction.setReorderingAllowed(true)
            transaction.replace(tabContainerId(tab), fragment, null)
            transaction.addToBackStack(BrandCategoryFragment::class.java.simpleName)
            transaction.addSharedElement(sharedView, getString(R.string.brands_section_name))
            transaction.commit()
            return
        }
        showFragment(fragment)
    }

    override fun openAbout() {
        showFragment(AboutFragment())
    }

    /**
     * Declining the barcode dialog needs no action here.
     */
    override fun onDialogNegativeClick() {}

    /**
     * positionId may be null and is stored under position_id as given.
     */
    override fun openPosition(positionId: String?) {
        val fragment = PositionDetailsFragment()
        val bundle = Bundle()
        bundle.putString("position_id", positionId)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openSellerInfo(seller: SellerEntity) {
        val fragment = SellerInfoFragment()
        val bundle = Bundle()
        bundle.putParcelable("seller_entity", seller)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openCartProduct(product: ProductEntity) {
        val fragment = CartProductFragment()
        val bundle = Bundle()
        bundle.putParcelable("cart_product", product)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * Only codes 761 and 762 start anything; any other code is ignored. Both start AuthActivity,
     * and the code only decides which launcher, and so which callback, receives the result.
     */
    override fun openAuth(requestCode: Int) {
        if (requestCode == 761) {
            val intent = Intent(this, AuthActivity::class.java)
            authLauncher.launch(intent)
            // Called right after the launch, so the animations apply to that start: the auth
            // screen uses pick_up while this one uses hold.
            overridePendingTransition(R.anim.pick_up, R.anim.hold)
        }
        if (requestCode == 762) {
            val intent = Intent(this, AuthActivity::class.java)
            reauthLauncher.launch(intent)
            overridePendingTransition(R.anim.pick_up, R.anim.hold)
        }
    }

    /**
     * showFragment tags each screen with its class's simple name, so a profile opened that way
     * stops a second one here. The root profile put back by resetProfileTab is untagged and is not
     * found by this check.
     */
    override fun openProfileIfAbsent() {
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab)
        if (fragmentManager != null) {
            val fragment = ProfileFragment()
            if (fragmentManager.findFragmentByTag(ProfileFragment::class.java.simpleName) == null) {
                showFragment(fragment)
                return
            }
        }
    }

    /**
     * Always replaces the tab's screen with shared-element transitions set. Each of the three
     * views is optional, so with all of them null the screen changes without shared views. A null
     * manager ends the call without a retry.
     */
    override fun openCategoryCollection(
        category: String,
        url: String,
        titleText: String,
        descriptionText: String,
        imageView: AppCompatImageView?,
        titleView: AppCompatTextView?,
        descriptionView: AppCompatTextView?
    ) {
        val fragment: Fragment = CategoryCollectionFragment()
        val bundle = Bundle()
        bundle.putString("category", category)
        bundle.putString("url", url)
        bundle.putString("title_text", titleText)
        bundle.putString("description_text", descriptionText)
        fragment.arguments = bundle
        fragment.sharedElementEnterTransition = SharedElementTransition()
        fragment.sharedElementReturnTransition = SharedElementTransition()
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(tabContainerId(tab), fragment, null)
        transaction.addToBackStack(CategoryCollectionFragment::class.java.simpleName)
        // Each shared view is added only when non-null and its name is non-empty; the description
        // is skipped when its text equals the title's, as a transaction rejects a repeated name.
        if (imageView != null && url.length > 0) {
            transaction.addSharedElement(imageView, url)
        }
        if (titleView != null && titleView.text.toString().length > 0) {
            transaction.addSharedElement(titleView, titleView.text.toString())
        }
        if (descriptionView != null && descriptionView.text.toString().length > 0
            && descriptionView.text.toString() != titleView?.text.toString()
        ) {
            transaction.addSharedElement(descriptionView, descriptionView.text.toString())
        }
        transaction.commit()
    }

    override fun openSettings() {
        showFragment(SettingsFragment())
    }

    override fun openPromoMystery(promo: PromoEntity) {
        val fragment = PromoMysteryFragment()
        val bundle = Bundle()
        bundle.putParcelable("ARG_PROMO_MYSTERY", promo)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * The flag travels as the checkout_authorized_user extra, and the result comes back to
     * checkoutLauncher's callback. handleIntent calls this with false after auth completes while a
     * checkout is pending.
     */
    override fun openCheckout(authorizedUser: Boolean) {
        val intent = Intent(this, CheckOutActivity::class.java)
        intent.putExtra("checkout_authorized_user", authorizedUser)
        checkoutLauncher.launch(intent)
    }

    /**
     * Adds the product card over the current screen instead of replacing it, so the screen below
     * keeps its views and state. It slides up on enter and on pop, and the screen under it fades.
     * recommended may be null. The card is tagged with its class's simple name so
     * findFragmentByTag can find it.
     */
    override fun openProductInfo(product: ProductEntity, recommended: ArrayList<RecommendedProduct>?) {
        val fragment: Fragment = ProductInfoFragment()
        val bundle = Bundle()
        bundle.putParcelable("product_entity", product)
        bundle.putParcelableArrayList("recommended_product", recommended)
        fragment.arguments = bundle
        // A null manager ends the call with no card shown and no retry.
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.anim_fade_out, R.anim.slide_in_up, R.anim.anim_fade_out)
        transaction.setReorderingAllowed(true)
        transaction.add(tabContainerId(tab), fragment, ProductInfoFragment::class.java.simpleName)
        transaction.addToBackStack(ProductInfoFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun openBonusHistory() {
        showFragment(BonusHistoryFragment())
    }

    override fun openPersonalData() {
        showFragment(PersonalDataFragment())
    }

    override fun openBrandPage(url: String, cover: String, brandName: String, brandId: String) {
        val fragment = BrandPageFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("cover", cover)
        bundle.putString("brand_name", brandName)
        bundle.putString("brand_id", brandId)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openPromoCoupon(promo: PromoEntity) {
        val fragment = PromoCouponFragment()
        val bundle = Bundle()
        bundle.putParcelable("ARG_PROMO_COUPON", promo)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * Builds the URL of one of two web sections from the stored session id and token and opens it
     * in a web view. The observers of the web token and user events are attached first, so the
     * page's later events have a receiver.
     */
    override fun openWebSection(section: String?) {
        // Each observer is attached only when none is present, so repeated calls do not stack
        // observers. For webUserEvent the check counts only active observers.
        if (!viewModel.webTokenEvent.hasObservers()) {
            val event = viewModel.webTokenEvent
            event.observe(this, ObserverWrapper(StateObserver(this, 4)))
        }
        if (!viewModel.webUserEvent.hasActiveObservers()) {
            val event = viewModel.webUserEvent
            event.observe(this, ObserverWrapper(NavigationObserver(this, 3)))
        }
        // Without a stored token, the literal "token" goes into the URL, so the page is still
        // built.
        var token = viewModel.preferences.getToken()
        if (token == null) {
            token = "token"
        }
        val sessionId = viewModel.preferences.getSessionId()
        val url: String
        // section must be non-null, because !! throws otherwise. The two known sections format
        // their string resource with the API base URL, the session id and the token. Any other
        // section leaves url empty, and neither check below opens anything.
        if (section!! == "topintertop") {
            url = getString(R.string.top_program_url, "https://api3.storefront.example/api/mobile/v3/", sessionId, token)
        } else if (section == "buycertificate") {
            url = getString(R.string.buy_certificate_url, "https://api3.storefront.example/api/mobile/v3/", sessionId, token)
        } else {
            url = ""
        }
        // The path passed to openWebView names the section for the web view screen; openLink
        // passes an empty path instead.
        if (section == "topintertop") {
            val title = getString(R.string.top_program_title)
            openWebView(url, title, "/topintertop")
            return
        }
        if (section == "buycertificate") {
            val title = getString(R.string.buy_certificate_title)
            openWebView(url, title, "/buycertificate")
        }
    }

    /**
     * Puts a fresh MainFragment into tab 0's root container as a new back stack entry, whichever
     * tab is shown. The fragment is untagged, unlike screens opened with showFragment.
     */
    override fun resetMainTab() {
        val fragmentManager = pagerAdapter.fragmentManagerFor(0) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.mainContainer, MainFragment(), null)
        MainFragment()
        transaction.addToBackStack(MainFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun openSellerReview(seller: SellerEntity, accountNumber: String, orderId: String) {
        val fragment = SellerReviewFragment()
        val bundle = Bundle()
        bundle.putParcelable("seller_entity", seller)
        bundle.putString("account_number", accountNumber)
        bundle.putString("order_id", orderId)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * Tab 1 is cleared to its root first. When another tab is shown, a one-shot callback waits for
     * the page change before asking the view model for the brands screen, and selectTab triggers
     * that change. When tab 1 is already shown, the request goes out at once.
     */
    override fun openBrands() {
        clearTabStack(1)
        if (binding.viewPager.currentItem != 1) {
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Runs on the first page selection after registration and does not check position.
                override fun onPageSelected(position: Int) {
                    // removed once the pager has told every callback: removing it while they are told throws
                    binding.viewPager.post { binding.viewPager.unregisterOnPageChangeCallback(this) }
                    viewModel.navigateCatalog("brands")
                }
            })
            selectTab(1)
            return
        }
        viewModel.navigateCatalog("brands")
    }

    /**
     * Uses page_id "barker" with no code. A referral link or a stored install code opens the same
     * fragment with "recipient" and the code instead.
     */
    override fun openReferralProgram() {
        val fragment = ReferralFragment()
        val bundle = Bundle()
        bundle.putString("page_id", "barker")
        bundle.putString("referral_code", null)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openTextPage(urlPath: String, title: String) {
        val fragment = TextPageFragment()
        val bundle = Bundle()
        bundle.putString("title_text", title)
        bundle.putString("url", urlPath)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * Pops back stack entries until one is left, so the tab keeps its first entry. A null manager
     * does nothing. For example, 3 entries take two pops and leave 1.
     */
    override fun clearTabStack(position: Int) {
        val fragmentManager = pagerAdapter.fragmentManagerFor(position)
        if (fragmentManager != null) {
            try {
                // popBackStackImmediate throws IllegalStateException once the activity's state is
                // saved. The catch then ends the loop, and the stack may stay partly popped.
                while (fragmentManager.backStackEntryCount > 1) {
                    fragmentManager.popBackStackImmediate()
                }
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * The scanner's result comes back to barcodeScannerLauncher's callback.
     */
    override fun openBarcodeScanner() {
        val intent = Intent(this, BarcodeScannerActivity::class.java)
        barcodeScannerLauncher.launch(intent)
    }

    override fun openSellerList() {
        val fragment = SellerListFragment()
        fragment.arguments = Bundle()
        showFragment(fragment)
    }

    /**
     * Tries a custom tab first and reports to analytics whether it opened. Only when it did not is
     * the url shown in an in-app web view, with an empty path.
     */
    override fun openLink(url: String, title: String) {
        val opened = ContextHelper.openUrlInCustomTab(this, url)
        viewModel.analytics.customChromeTabEnable(opened)
        if (opened) {
            return
        }
        openWebView(url, title, "")
    }

    /**
     * Puts a fresh, untagged ProfileFragment into tab 4's root container as a new back stack
     * entry, whichever tab is shown.
     */
    override fun resetProfileTab() {
        val fragmentManager = pagerAdapter.fragmentManagerFor(4) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.profileContainer, ProfileFragment(), null)
        ProfileFragment()
        transaction.addToBackStack(ProfileFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Goes through the same handling as the system back callback installed in onCreate.
     */
    override fun navigateBack() {
        handleBackPressed()
    }

    override fun openSupport() {
        showFragment(SupportFragment())
    }

    /**
     * Pops the activity's own back stack at once. handleBackPressed finds overlays in that manager
     * under R.id.overlay, so this removes the top overlay and leaves the tab stacks alone.
     */
    override fun closeOverlay() {
        getHostFragmentManager().popBackStackImmediate()
    }

    /**
     * Replaces the tab's screen with search, tagged and named by the class's simple name. gender
     * may be null and is stored under arg_gender.
     */
    override fun openSearch(gender: String?) {
        val fragment: Fragment = SearchFragment()
        val bundle = Bundle()
        bundle.putString("arg_gender", gender)
        fragment.arguments = bundle
        val simpleName = SearchFragment::class.java.simpleName
        // As in showFragment, before the tabs' pages exist the search opens once they do.
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return binding.viewPager.post { openSearch(gender) }.let {}
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(tabContainerId(tab), fragment, simpleName)
        transaction.addToBackStack(SearchFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun openPopup() {
        // Overlays go into container R.id.overlay, which handleBackPressed checks before the tab
        // stacks.
        showOverlay(PopupFragment(), R.id.overlay, true)
    }

    /**
     * dialog must be non-null. The dialog is dismissed, then READ_EXTERNAL_STORAGE is requested
     * through permissionLauncher, whose callback gets the map of grants.
     */
    override fun onDialogPositiveClick(dialog: DialogFragment?) {
        dialog!!.dismiss()
        val permissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        permissionLauncher.launch(permissions)
    }

    // Opens the top intertop position saved in preferences, if any
    fun openPendingTopIntertop() {
        // positionEvent is observed before the load is launched, so the load's result has an
        // observer when it is posted.
        ObserveUtils.observe(viewModel.positionEvent, this, NavigationObserver(this, 4))
        val preferences = viewModel.preferences
        val prefs: SharedPreferences = preferences.prefs
        val prefs2: SharedPreferences = preferences.prefs
        // The type is fixed to String, so only the getString branch runs, and a missing key reads
        // as "". The same holds for the second key below.
        val type: KClass<*> = String::class
        val positionId: String?
        if (type == String::class) {
            positionId = prefs.getString("top_intertop_position_id", "")
        } else if (type == Int::class) {
            positionId = prefs.getInt("top_intertop_position_id", -1) as String?
        } else if (type == Boolean::class) {
            positionId = prefs.getBoolean("top_intertop_position_id", false) as String?
        } else if (type == Float::class) {
            positionId = prefs.getFloat("top_intertop_position_id", -1.0f) as String?
        } else if (type == Long::class) {
            positionId = prefs.getLong("top_intertop_position_id", -1L) as String?
        } else {
            if (type != JsonPayload::class) {
                TodoUtils.notImplemented("Not yet implemented")
                return
            }
            val json = prefs.getString("top_intertop_position_id", "")
            val builder = JsonBuilder()
            builder.namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            positionId = JsonUtils.fromJson(JsonPayload::class.java, builder.build(), json) as String?
        }
        val dataType: KClass<*> = String::class
        val productData: String?
        if (dataType == String::class) {
            productData = prefs2.getString("digital_product_data", "")
        } else if (dataType == Int::class) {
            productData = prefs2.getInt("digital_product_data", -1) as String?
        } else if (dataType == Boolean::class) {
            productData = prefs2.getBoolean("digital_product_data", false) as String?
        } else if (dataType == Float::class) {
            productData = prefs2.getFloat("digital_product_data", -1.0f) as String?
        } else if (dataType == Long::class) {
            productData = prefs2.getLong("digital_product_data", -1L) as String?
        } else {
            if (dataType != JsonPayload::class) {
                TodoUtils.notImplemented("Not yet implemented")
                return
            }
            val json = prefs2.getString("digital_product_data", "")
            val builder = JsonBuilder()
            builder.namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            productData = JsonUtils.fromJson(JsonPayload::class.java, builder.build(), json) as String?
        }
        // Both keys are cleared before the load is launched, so a stored position is acted on once
        // even if its load fails, and a second call finds nothing.
        preferences.setTopIntertopPositionId("")
        PrefsUtils.put(prefs2, "digital_product_data", "")
        // With an empty or null id nothing is launched, although the keys are still cleared.
        // productData is passed as read, so it may be "".
        if (positionId != null && positionId.length != 0) {
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), LoadTopIntertopAction(positionId, productData, viewModel, null))
        }
    }

    /**
     * rate_app is set to true right after the store page opens, whether or not a rating follows.
     */
    override fun rateApp() {
        AppUtils.openStorePage(this)
        val prefs = viewModel.preferences.prefs
        PrefsUtils.put(prefs, "rate_app", true)
    }

    /**
     * OK has no listener, so pressing it only closes the dialog.
     */
    override fun showAlert(message: String, title: String) {
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Puts a fresh, untagged CatalogFragment into tab 1's root container as a new back stack
     * entry, whichever tab is shown.
     */
    override fun resetCatalogTab() {
        val fragmentManager = pagerAdapter.fragmentManagerFor(1) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.catalogContainer, CatalogFragment(), null)
        CatalogFragment()
        transaction.addToBackStack(CatalogFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun openBonusInfo() {
        showFragment(BonusInfoFragment())
    }

    override fun openListing(listingType: Int, listingId: String, title: String?, source: String) {
        showFragment(ListingFragment.newInstance(listingId, listingType, title, source, false))
    }

    /**
     * Opens one of three favourite lists in the current tab, sharing the image, title and
     * description views.
     */
    override fun openFavoriteSection(
        section: String,
        imageView: AppCompatImageView,
        titleView: AppCompatTextView,
        descriptionView: AppCompatTextView,
        url: String,
        wishlistType: String
    ) {
        // addSharedElement requires the source view to have a transition name, so each view gets
        // the fixed name it is then shared under. The target screen's views must use the same
        // three names.
        imageView.transitionName = getString(R.string.transition_image)
        titleView.transitionName = getString(R.string.transition_title)
        descriptionView.transitionName = getString(R.string.transition_description)
        val fragment: Fragment
        // Each section gets description, url and title_text, and only wishlist also gets
        // wishlistType under the key whishlist_type. Any other section returns without opening
        // anything.
        when (section) {
            "brands" -> {
                fragment = FavoriteBrandsFragment()
                val bundle = Bundle()
                bundle.putString("description", descriptionView.text.toString())
                bundle.putString("url", url)
                bundle.putString("title_text", titleView.text.toString())
                fragment.arguments = bundle
            }
            "wishlist" -> {
                fragment = FavoriteProductsFragment()
                val bundle = Bundle()
                bundle.putString("description", descriptionView.text.toString())
                bundle.putString("url", url)
                bundle.putString("title_text", titleView.text.toString())
                bundle.putString("whishlist_type", wishlistType)
                fragment.arguments = bundle
            }
            "viewed" -> {
                fragment = FavoriteViewedFragment()
                val bundle = Bundle()
                bundle.putString("description", descriptionView.text.toString())
                bundle.putString("url", url)
                bundle.putString("title_text", titleView.text.toString())
                fragment.arguments = bundle
            }
            else -> return
        }
        fragment.sharedElementEnterTransition = SharedElementTransition()
        fragment.sharedElementReturnTransition = SharedElementTransition()
        // A null manager ends the call with no screen shown and no retry.
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab)
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(tabContainerId(tab), fragment, null)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.addSharedElement(imageView, getString(R.string.transition_image))
            transaction.addSharedElement(titleView, getString(R.string.transition_title))
            transaction.addSharedElement(descriptionView, getString(R.string.transition_description))
            transaction.commit()
            return
        }
    }

    /**
     * Shared-element and reenter transitions are set even without a shared view. The view, when
     * given, is shared under R.string.transition_listing_title, and the screen is tagged so it can
     * be found by class name.
     */
    override fun openSimpleListing(title: String, sharedView: View?, listingViewModelId: String) {
        val fragment: Fragment = SimpleListingFragment()
        val bundle = Bundle()
        bundle.putString("title_text", title)
        bundle.putString("listing_view_model_id", listingViewModelId)
        fragment.arguments = bundle
        fragment.sharedElementEnterTransition = ChangeTransitionSet()
        fragment.sharedElementReturnTransition = ChangeTransitionSet()
        fragment.reenterTransition = Fade().setDuration(700L)
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.replace(tabContainerId(tab), fragment, SimpleListingFragment::class.java.simpleName)
        transaction.addToBackStack(SimpleListingFragment::class.java.simpleName)
        if (sharedView != null) {
            transaction.addSharedElement(sharedView, getString(R.string.transition_listing_title))
        }
        transaction.commit()
    }

    /**
     * Decides what back does, in a fixed order: an open overlay first, then the current tab's top
     * screen, then leaving the app from a tab's root screen.
     */
    fun handleBackPressed() {
        // The overlay container is checked before the tab, so an open overlay takes back before
        // any tab screen.
        val overlay = getHostFragmentManager().findFragmentById(R.id.overlay)
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab)
        if (overlay != null) {
            // When the overlay's handleBack returns true, the host stack is popped at once.
            // Otherwise back is passed to the activity's back dispatcher.
            if (overlay is BackPressHandler && overlay.handleBack()) {
                getHostFragmentManager().popBackStackImmediate()
                return
            }
            getBackDispatcher().dispatchBack()
            return
        }
        if (fragmentManager != null) {
            // The count is of fragments in the tab's manager, not back stack entries. With more
            // than one, the last in the list counts as the top screen and gets the first chance to
            // consume back; otherwise the tab's stack is popped asynchronously.
            if (fragmentManager.fragments.size > 1) {
                val top = fragmentManager.fragments[fragmentManager.fragments.size - 1]
                if (top is BackPressHandler && top.handleBack()) {
                    return
                }
                fragmentManager.popBackStack()
                return
            }
        }
        if (fragmentManager != null) {
            // With one fragment, the app is left only when it is the root screen type of that tab,
            // for example CartFragment on tab 2. Any other single screen is popped.
            if (fragmentManager.fragments.size == 1) {
                val root = fragmentManager.fragments[0]
                val position = tab
                // Leave the app when the tab already shows its root screen
                if (position == 0 && root is MainFragment || position == 1 && root is CatalogFragment
                    || position == 2 && root is CartFragment || position == 3 && root is FavoritesFragment
                    || position == 4 && root is ProfileFragment
                ) {
                    finish()
                    return
                }
                fragmentManager.popBackStack()
                return
            }
        }
        // Reached with no manager, or with a tab holding no fragments; the activity finishes.
        finish()
    }

    /**
     * The cart's recommended and additional products name a product by id: it loads and opens as
     * a deep link's product does. A missing id opens nothing.
     */
    override fun goToListingById(id: String?, title: String?, section: ListingSection) {
        // title and section are not used in the load.
        if (id.isNullOrEmpty()) return
        ObserveUtils.observeMapped(viewModel.productByIdEvent, this, ProductIdMatcher(id, 1), StateObserver(this, 3))
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), LoadProductByIdAction(viewModel, id, null))
    }

    override fun openOrderDetails(orderId: String) {
        val fragment = OrderDetailsFragment()
        val bundle = Bundle()
        bundle.putString("order_id", orderId)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openSellerPage(seller: SellerEntity) {
        val fragment = SellerPageFragment()
        val bundle = Bundle()
        bundle.putParcelable("seller_entity", seller)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openNotifications() {
        showFragment(NotificationsFragment())
    }

    /**
     * Loads a product from a full link, for deep links with an article query and for scanned
     * codes. Loading, failure and found-product observers are attached before the load is
     * launched.
     */
    fun openProductByLink(link: String, fromDeepLink: Boolean) {
        // An empty link is reported to analytics as a scanner code with no value, and the method
        // ends here.
        if (link.length == 0) {
            viewModel.analytics.scannerCode(null, false)
            return
        }
        viewModel.productLoadingEvent.observe(this, productLoadingObserver)
        viewModel.productEvent.observe(this, productFailureObserver)
        // The product found opens from its card (posted as a product by id is); an earlier card is
        // cleared so that only this link's opens.
        viewModel.productByIdEvent.value = null
        viewModel.productByIdEvent.observe(this, productByLinkObserver)
        binding.loadingView.visibility = View.VISIBLE
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), LoadProductByLinkAction(link, viewModel, fromDeepLink, null))
    }

    /**
     * TrustedLinks gets the first chance to handle the url. Only when it declines is a web view
     * shown as an overlay in R.id.overlay, where back reaches it before any tab screen.
     */
    override fun openWebView(url: String, title: String, path: String?) {
        if (TrustedLinks.TrustedLinkOpener.open(this, Uri.parse(url))) {
            return
        }
        showOverlay(WebViewFragment.newInstance(url, title, path), R.id.overlay, true)
    }

    /**
     * Works in the same order as openBrands: tab 1 is cleared, then the navigation is sent either
     * after the page switch or at once. handleIntent calls it for shopping, outlet and brand
     * links.
     */
    fun openCatalogPath(path: String) {
        clearTabStack(1)
        if (binding.viewPager.currentItem != 1) {
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // removed once the pager has told every callback: removing it while they are told throws
                    binding.viewPager.post { binding.viewPager.unregisterOnPageChangeCallback(this) }
                    viewModel.navigateCatalog(path)
                }
            })
            selectTab(1)
            return
        }
        viewModel.navigateCatalog(path)
    }

    override fun openBankOffers(segments: ArrayList<BankSegment>) {
        val fragment: Fragment = BankOffersFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("bank_segments", segments)
        fragment.arguments = bundle
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.anim_fade_out, R.anim.slide_in_up, R.anim.anim_fade_out)
        transaction.setReorderingAllowed(true)
        transaction.add(tabContainerId(tab), fragment, BankOffersFragment::class.java.simpleName)
        transaction.addToBackStack(BankOffersFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun resetCartTab() {
        val fragmentManager = pagerAdapter.fragmentManagerFor(2) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.cartContainer, CartFragment(), null)
        CartFragment()
        transaction.addToBackStack(CartFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Clears the profile tab (4), then launches the section action either after the page switch or
     * at once when tab 4 is already shown. Callers pass "orders", the part after account, or a
     * whole link path.
     */
    fun openProfileSection(path: String) {
        clearTabStack(4)
        if (binding.viewPager.currentItem != 4) {
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // removed once the pager has told every callback: removing it while they are told throws
                    binding.viewPager.post { binding.viewPager.unregisterOnPageChangeCallback(this) }
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), OpenProfileSectionAction(viewModel, path, null))
                }
            })
            selectTab(4)
            return
        }
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), OpenProfileSectionAction(viewModel, path, null))
    }

    override fun openPromoDiscount(promo: PromoEntity) {
        val fragment = PromoDiscountFragment()
        val bundle = Bundle()
        bundle.putParcelable("ARG_PROMO_DISCOUNT", promo)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun openPromoChallenge(promo: PromoEntity) {
        val fragment = PromoChallengeFragment()
        val bundle = Bundle()
        bundle.putParcelable("ARG_PROMO_CHALLENGE", promo)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * Adds on top instead of replacing, so the screen below stays created. The tag and back stack
     * name are the class's simple name, which openProfileIfAbsent and openLoyaltyPrompt look up.
     */
    override fun showFragment(fragment: BaseFragment) {
        val simpleName = fragment.javaClass.simpleName
        // The tabs' pages (and their managers) exist once the pager is first laid out: a screen
        // asked for before (by the link or shortcut that started the activity) opens then.
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return binding.viewPager.post { showFragment(fragment) }.let {}
        val transaction = fragmentManager.beginTransaction()
        // The new screen slides in from the right while the one below fades; the same pair plays
        // on pop.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.anim_fade_out, R.anim.slide_in_right, R.anim.anim_fade_out)
        transaction.add(tabContainerId(tab), fragment, simpleName)
        transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    /**
     * Clears the favourites tab (3), then launches the section action either after the page switch
     * or at once when tab 3 is already shown. The path is a section such as "wishlist" or a
     * brands/ path.
     */
    fun openFavoritesSection(path: String) {
        clearTabStack(3)
        if (binding.viewPager.currentItem != 3) {
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // removed once the pager has told every callback: removing it while they are told throws
                    binding.viewPager.post { binding.viewPager.unregisterOnPageChangeCallback(this) }
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), OpenFavoritesSectionAction(viewModel, path, null))
                }
            })
            selectTab(3)
            return
        }
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), OpenFavoritesSectionAction(viewModel, path, null))
    }

    override fun openCertificates() {
        showFragment(CertificatesFragment())
    }

    /**
     * Setting selectedItemId goes through the bottom navigation listeners installed in onCreate. A
     * position outside 1 to 4, including 0, selects the home item.
     */
    override fun selectTab(position: Int) {
        val bottomNavigation = binding.bottomNavigation
        val itemId = when (position) {
            1 -> R.id.shopping
            2 -> R.id.cart
            3 -> R.id.wishlist
            4 -> R.id.profile
            else -> com.appsflyer.R.id.home
        }
        bottomNavigation.selectedItemId = itemId
    }

    // Routes a deep link or notification intent to the matching screen
    fun handleIntent(intent: Intent) {
        // Path and query default to "" when there is no data, so a shortcut-only intent passes
        // every check below without opening anything: it counts as external, but the last branch
        // needs data.
        val data = intent.data
        val path = data?.path ?: ""
        val query = data?.query ?: ""
        val link = DeepLinkUtils.joinPathAndQuery(path, query)
        val fromBanner = intent.getBooleanExtra("from_banner", false)
        var referralCode: String? = null
        val isExternal: Boolean
        // Banner intents count as external. Otherwise the host decides: a missing host, or one
        // without the checked substring, is external, and an external link that matches no route
        // opens through openLink.
        if (!fromBanner) {
            val host = data?.host
            isExternal = !(host ?: "").contains("storefront")
        } else {
            isExternal = true
        }
        val authComplete = intent.getBooleanExtra("auth_complete", false)
        val checkoutPending = viewModel.shouldOpenCheckout()
        // After auth with a checkout pending, the flag is cleared, data is refreshed and checkout
        // opens; the link's path is not routed.
        if (authComplete && checkoutPending) {
            val prefs = viewModel.preferences.prefs
            PrefsUtils.put(prefs, "open_checkout", false)
            viewModel.refreshData()
            openCheckout(false)
            return
        }
        val financePending = viewModel.preferences.isFinanceAuthPending()
        // A pending finance auth is cleared first. The view R.id.welcomeAnimation is shown and the pending
        // action is set, and the path is not routed.
        if (authComplete && financePending) {
            viewModel.preferences.setFinanceAuthPending(false)
            val view: View? = findViewById<LottieAnimationView>(R.id.welcomeAnimation)
            if (view != null) {
                view.visibility = View.VISIBLE
            }
            viewModel.setPendingAction("waitForFinance")
            return
        }
        // pausedAt, the field onPause stamps, is cleared for any link with a path. A deep link
        // open is reported to analytics only for hosts other than the one checked.
        if (path.length > 0) {
            viewModel.sessionState.pausedAt = null
            if (data?.host != "storefrontapps.example") {
                viewModel.analytics.openWithDeepLink(link, null)
            }
        }
        // Routes are substring matches tried in order, and the first match wins, so the order
        // matters. For example, a path containing both "cart" and "product" selects the cart tab.
        if (path.contains("referral-program")) {
            if (data != null) {
                // The code comes from the referral query parameter and may be null. The stored
                // install code is cleared, so onCreate, which reads it after this call, does not
                // open a second referral screen.
                referralCode = data.getQueryParameter("referral")
            }
            println(referralCode)
            val prefs = viewModel.preferences.prefs
            PrefsUtils.put(prefs, "install_referrer_code", "")
            val fragment = ReferralFragment()
            val bundle = Bundle()
            bundle.putString("page_id", "recipient")
            bundle.putString("referral_code", referralCode)
            fragment.arguments = bundle
            showFragment(fragment)
            return
        }
        if (path.contains("topintertop")) {
            openWebSection("topintertop")
            return
        }
        if (path.contains("buycertificate")) {
            openWebSection("buycertificate")
            return
        }
        // Paths containing any of these four words go straight to openLink when there is data,
        // whatever their host.
        if (!path.contains("promotion") && !path.contains("news") && !path.contains("nps")
            && !path.contains("customer-information-board")
        ) {
            if (path.contains("cart")) {
                selectTab(2)
                return
            }
            // A stores link selects the catalog tab without navigating within it.
            if (path.contains("stores")) {
                selectTab(1)
                return
            }
            if (path.contains("account") || path.contains("profile")) {
                // For example, /account/wishlist/ gives "wishlist/" after "account/", trimmed to
                // "wishlist", and goes to the favourites tab. Other account or profile paths go to
                // the profile tab with the part after account.
                if (path.contains("account/wishlist")) {
                    val section = path.substringAfter("account/").trimEnd('/')
                    openFavoritesSection(section)
                    return
                }
                openProfileSection(DeepLinkUtils.pathAfter(data, "account"))
                return
            }
            // The next two matches pass the whole path to the profile tab.
            if (path.contains("intertop-plus")) {
                openProfileSection(path)
                return
            }
            if (path.contains("info")) {
                openProfileSection(path)
                return
            }
            // The notification image, if any, is stored in dealsState before the main tab
            // navigates to the part after deals; a missing extra stores null.
            if (path.contains("deals")) {
                val dealsPath = DeepLinkUtils.pathAfter(data, "deals")
                val imageUrl = intent.getStringExtra("key_notification_intent_data_image")
                viewModel.dealsState.imageUrl = imageUrl
                openMainSection(dealsPath)
                return
            }
            // Product links carrying an article query load by the full link; other product links
            // load by the id at the end of the path.
            if (path.contains("product") && query.contains("article")) {
                openProductByLink(data.toString(), true)
                return
            }
            if (path.contains("product")) {
                // For example, /product/red-shoe-123 gives "red-shoe-123" after "product/", split
                // on '-' into three parts, and the last part "123" is the id. split always returns
                // at least one part, and a path ending in '-' gives an empty id, so nothing loads.
                val parts = DeepLinkUtils.trimSlashes(path).substringAfter("product/").split("-")
                val productId: String?
                if (parts.isEmpty()) {
                    productId = null
                } else {
                    productId = parts.last()
                }
                if (productId != null && productId.length != 0) {
                    // The observers matching this id, and of a failed load (the article's message),
                    // are attached before the load is launched.
                    ObserveUtils.observeMapped(
                        viewModel.productByIdEvent, this, ProductIdMatcher(productId, 1), StateObserver(this, 3)
                    )
                    viewModel.productEvent.observe(this, productFailureObserver)
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), LoadProductByIdAction(viewModel, productId, null))
                    return
                }
            } else {
                // Routes for paths without "product" follow.
                if (path.contains("shopping")) {
                    val shoppingPath = DeepLinkUtils.trimSlashes(path.substringAfter("shopping", path))
                    val basePath = DeepLinkUtils.splitPathAndQuery(shoppingPath).first
                    val pathQuery = DeepLinkUtils.splitPathAndQuery(shoppingPath).second
                    val fullQuery: String
                    // Both queries are joined with '&'. For example, "women/shoes?a=1" with intent
                    // query "b=2" routes to "shopping/women/shoes?a=1&b=2", and with either query empty no
                    // '&' is added.
                    if (query.length > 0 && pathQuery.length > 0) {
                        fullQuery = "$pathQuery&$query"
                    } else {
                        fullQuery = pathQuery + query
                    }
                    openCatalogPath("shopping/" + if (fullQuery.length > 0) "$basePath?$fullQuery" else basePath)
                    return
                }
                // An outlet link names its place in the catalogue as a shopping link does.
                if (path.contains("outlet")) {
                    openCatalogPath("shopping/" + DeepLinkUtils.trimSlashes(path.substringAfter("outlet", path)))
                    return
                }
                // Observable and unobservable brand paths belong to the favourites tab, and other
                // brand paths to the catalog, both as "brands/" plus the part after brands.
                if (path.contains("brands")) {
                    val brandsPath = DeepLinkUtils.pathAfter(data, "brands")
                    if (!path.contains("brands/observable") && !path.contains("brands/unobservable")) {
                        openCatalogPath("brands/$brandsPath")
                        return
                    }
                    openFavoritesSection("brands/$brandsPath")
                    return
                }
                // Reached when nothing above matched: an external link opens as a web page, and an
                // internal one opens nothing.
                if (isExternal && data != null) {
                    val url = data.toString()
                    val title = getString(R.string.external_link_title)
                    openLink(url, title)
                    return
                }
            }
        } else if (data != null) {
            val url = data.toString()
            val title = getString(R.string.external_link_title)
            openLink(url, title)
        }
    }

    /**
     * Builds the screen and its observers, routes the starting intent, then handles a stored
     * install referral code and a launcher shortcut, in that order. Screens asked for before the
     * pager is laid out are posted by showFragment and open later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView reads binding first, so a missing required view fails here before
        // anything else runs.
        setContentView(binding.root)
        // The messaging token and the update check complete later, through their listeners.
        val tokenTask = FirebaseMessaging.getInstance().token
        tokenTask.addOnSuccessListener(SuccessListenerAdapter(NavigationObserver(this, 2), 2))
        val updateManager = AppUtils.createUpdateManager(this)
        val updateTask = updateManager.fetchUpdateTask()
        updateTask.addOnSuccessListener(TaskSuccessListener(StateObserver(this, 2), 4))
            .addOnFailureListener(TaskFailureListener(14))
        // System back goes to handleBackPressed, the same path navigateBack takes.
        BaseActivity.installBackCallback(this, this::handleBackPressed)
        // Swiping is off, so only the bottom navigation changes pages.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        // A limit of 5 keeps the other tab pages alive beside the shown one; from page 0, pages 1
        // to 4 are all within the limit. Each tab's fragment stack therefore survives switching
        // tabs.
        binding.viewPager.offscreenPageLimit = 5
        binding.bottomNavigation.setOnItemSelectedListener(NavigationEventHandler(this, 2))
        binding.bottomNavigation.setOnItemReselectedListener(NavigationSelectionCallback(this, 2))
        val navigationEvent = viewModel.navigationEvent
        navigationEvent.observe(this, ObserverWrapper(NavigationObserver(this, 0)))
        viewModel.refreshData()
        val loadingEvent = viewModel.loadingEvent
        loadingEvent.observe(this, ObserverWrapper(LoadingObserver(this, 0)))
        val errorEvent = viewModel.errorEvent
        errorEvent.observe(this, ObserverWrapper(StateObserver(this, 0)))
        // Only intents with data or extras are routed; a plain launch skips handleIntent.
        if (intent.data != null || intent.extras != null) {
            handleIntent(intent)
        }
        val referralEvent = viewModel.referralEvent
        referralEvent.observe(this, ObserverWrapper(NavigationObserver(this, 1)))
        val preferences = viewModel.preferences
        val prefs: SharedPreferences = preferences.prefs
        // The type is fixed to String, so only getString runs, with "" for a missing key.
        val type: KClass<*> = String::class
        var referralCode: String?
        if (type == String::class) {
            referralCode = prefs.getString("install_referrer_code", "")
        } else if (type == Int::class) {
            referralCode = prefs.getInt("install_referrer_code", -1) as String?
        } else if (type == Boolean::class) {
            referralCode = prefs.getBoolean("install_referrer_code", false) as String?
        } else if (type == Float::class) {
            referralCode = prefs.getFloat("install_referrer_code", -1.0f) as String?
        } else if (type == Long::class) {
            referralCode = prefs.getLong("install_referrer_code", -1L) as String?
        } else {
            if (type != JsonPayload::class) {
                TodoUtils.notImplemented("Not yet implemented")
                return
            }
            val json = prefs.getString("install_referrer_code", "")
            val builder = JsonBuilder()
            builder.namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            referralCode = JsonUtils.fromJson(JsonPayload::class.java, builder.build(), json) as String?
        }
        if (referralCode == null) {
            referralCode = ""
        }
        // A stored code is cleared once read, so the referral screen opens for it only once. After
        // a referral link, handleIntent has already cleared it, and nothing opens here.
        if (referralCode.length > 0) {
            PrefsUtils.put(preferences.prefs, "install_referrer_code", "")
        } else {
            referralCode = ""
        }
        if (referralCode.length > 0) {
            val fragment = ReferralFragment()
            val bundle = Bundle()
            bundle.putString("page_id", "recipient")
            bundle.putString("referral_code", referralCode)
            fragment.arguments = bundle
            showFragment(fragment)
        }
        val extras = intent.extras
        if (extras != null) {
            // Known shortcut names are my_orders, bonus, favorite and scanner. Any other name
            // opens nothing but is still reported. scanner opens the camera only when the config
            // lists code_scanner, and otherwise opens search with an empty gender.
            val shortcut = extras.getString("shortcut")
            if (shortcut != null) {
                when (shortcut) {
                    "my_orders" -> openProfileSection("orders")
                    "bonus" -> openBonusCard()
                    "favorite" -> selectTab(3)
                    "scanner" -> {
                        if (viewModel.config.enableFeatures.contains("code_scanner")) {
                            openBarcodeScanner()
                        } else {
                            openSearch("")
                        }
                    }
                }
                viewModel.analytics.openShortcut(shortcut)
                return
            }
        }
    }

    /**
     * Intents delivered to the running activity are routed the same way. Shortcut extras and the
     * stored referral code are handled only in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Stamps the pause time that handleIntent clears when a link with a path arrives.
     */
    override fun onPause() {
        super.onPause()
        viewModel.sessionState.pausedAt = TimeProvider.now()
    }

    /**
     * Restores the tab index saved below. getInt returns 0 when the key is missing.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        tab = savedInstanceState.getInt("tabPosition")
    }

    /**
     * Launches the view model's resume action on each return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), ResumeAction(viewModel, null))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tabPosition", tab)
    }

    /**
     * Sorting and filters open as overlays in R.id.overlay, so back reaches them before the tab's
     * screens.
     */
    override fun openSorting(listingViewModelId: String) {
        val fragment = SortingFragment()
        val bundle = Bundle()
        bundle.putString("listing_view_model_id", listingViewModelId)
        fragment.arguments = bundle
        showOverlay(fragment, R.id.overlay, true)
    }

    override fun openBonusCard() {
        showFragment(BonusCardFragment())
    }

    override fun refreshState() {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), RefreshAction(viewModel, null))
    }

    /**
     * Stacks two screens in the current tab, so back from settings returns to the profile screen.
     */
    override fun openProfileSettings() {
        showFragment(ProfileFragment())
        showFragment(SettingsFragment())
    }

    /**
     * The filter is stored as a Parcelable beside the listing id, so the fragment finds its
     * listing view model by that id.
     */
    override fun openFilters(filter: FilterEntity, listingViewModelId: String) {
        val fragment = FiltersFragment()
        val bundle = Bundle()
        bundle.putParcelable("filter_entity", filter)
        bundle.putString("listing_view_model_id", listingViewModelId)
        fragment.arguments = bundle
        showOverlay(fragment, R.id.overlay, true)
    }

    /**
     * Added over the current screen, entering from the bottom and leaving by sliding down, in both
     * directions. It is tagged with its class name, and a null manager ends the call without a
     * retry.
     */
    override fun openAvailability(positionId: String, isReserve: Boolean) {
        val fragment: Fragment = AvailabilityFragment()
        val bundle = Bundle()
        bundle.putString("position_id", positionId)
        bundle.putBoolean("is_reserve", isReserve)
        fragment.arguments = bundle
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.bottom_in, R.anim.slide_out_down, R.anim.bottom_in, R.anim.slide_out_down)
        transaction.setReorderingAllowed(true)
        transaction.add(tabContainerId(tab), fragment, AvailabilityFragment::class.java.simpleName)
        transaction.addToBackStack(AvailabilityFragment::class.java.simpleName)
        transaction.commit()
    }

    override fun openPaymentMethods() {
        showFragment(PaymentMethodsFragment())
    }

    override fun openDeliveryAddresses() {
        showFragment(DeliveryAddressesFragment())
    }

    /**
     * The promo is stored under the same key as in openPromoCoupon.
     */
    override fun openPartnerMarket(promo: PromoEntity) {
        val fragment = PartnerMarketFragment()
        val bundle = Bundle()
        bundle.putParcelable("ARG_PROMO_COUPON", promo)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    // Asks for an in-app review every fourth call
    override fun requestReview() {
        val prefs: SharedPreferences = viewModel.preferences.prefs
        // The type is fixed to Int, so only getInt runs, with 0 for a missing key.
        val type: KClass<*> = Int::class
        val counter: Int?
        if (type == String::class) {
            counter = prefs.getString("review_counter", null) as Int?
        } else if (type == Int::class) {
            counter = prefs.getInt("review_counter", 0)
        } else if (type == Boolean::class) {
            counter = prefs.getBoolean("review_counter", false) as Int?
        } else if (type == Float::class) {
            counter = prefs.getFloat("review_counter", -1.0f) as Int?
        } else if (type == Long::class) {
            counter = prefs.getLong("review_counter", -1L) as Int?
        } else {
            if (type != JsonPayload::class) {
                TodoUtils.notImplemented("Not yet implemented")
                return
            }
            val json = prefs.getString("review_counter", null)
            val builder = JsonBuilder()
            builder.namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            counter = JsonUtils.fromJson(JsonPayload::class.java, builder.build(), json) as Int?
        }
        val value: Int
        if (counter != null) {
            value = counter
        } else {
            value = 0
        }
        // At 0 the review flow is requested, and the counter is not written here; the listener
        // receives the value and the manager.
        if (value == 0) {
            val applicationContext = applicationContext
            // Falls back to the activity itself when applicationContext is null.
            val context: Context = applicationContext ?: this
            val reviewManager = ReviewManagerFactory.create(context)
            val task = reviewManager.requestReviewFlow()
            task.addOnCompleteListener(ReviewCompleteListener(this, value, reviewManager))
            return
        }
        // Otherwise the counter steps 1 to 2 to 3 to 0, so the flow is requested again on the call
        // after 3.
        val next = if (value != 3) value + 1 else 0
        PrefsUtils.put(viewModel.preferences.prefs, "review_counter", next)
    }

    override fun openLegalInfo() {
        showFragment(LegalFragment())
    }

    override fun openSellerCategories(seller: SellerEntity) {
        val fragment = SellerCategoryFragment()
        val bundle = Bundle()
        bundle.putParcelable("seller_entity", seller)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * The prompt is not shown again when one of the same class is already tagged in the current
     * tab. A null manager also ends the call here, without the retry showFragment would post.
     */
    override fun openLoyaltyPrompt(authorized: Boolean) {
        val fragment: BaseFragment
        if (authorized) {
            fragment = LoggedInPromptFragment()
        } else {
            fragment = GuestPromptFragment()
        }
        val fragmentManager = pagerAdapter.fragmentManagerFor(tab)
        if (fragmentManager == null || fragmentManager.findFragmentByTag(fragment.javaClass.simpleName) != null) {
            return
        }
        showFragment(fragment)
    }

    override fun resetFavoritesTab() {
        val fragmentManager = pagerAdapter.fragmentManagerFor(3) ?: return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.favoritesContainer, FavoritesFragment(), null)
        FavoritesFragment()
        transaction.addToBackStack(FavoritesFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Clears the main tab (0), then launches the section action either after the page switch or at
     * once when tab 0 is already shown. handleIntent calls it with the part of a deals link after
     * deals.
     */
    override fun openMainSection(path: String) {
        clearTabStack(0)
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // removed once the pager has told every callback: removing it while they are told throws
                    binding.viewPager.post { binding.viewPager.unregisterOnPageChangeCallback(this) }
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), OpenMainSectionAction(viewModel, path, null))
                }
            })
            selectTab(0)
            return
        }
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), OpenMainSectionAction(viewModel, path, null))
    }

    /**
     * Holds the tab-to-container mapping as a static function, so it can be used without an
     * activity instance.
     */
    companion object {
        /** The tab the main screen starts on: home. */
        const val DEFAULT_TAB = 0

        // Fragment container of each bottom navigation tab
        @JvmStatic
        fun tabContainerId(position: Int): Int {
            // Any position other than 1 to 4, including 0 and out-of-range values such as 5, maps
            // to the main container.
            if (position != 0) {
                if (position == 1) {
                    return R.id.catalogContainer
                }
                if (position == 2) {
                    return R.id.cartContainer
                }
                if (position == 3) {
                    return R.id.favoritesContainer
                }
                if (position == 4) {
                    return R.id.profileContainer
                }
            }
            return R.id.mainContainer
        }
    }
}
