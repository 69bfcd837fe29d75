/*
 * Robolectric tests run the app's main tabbed screen against a fresh in-memory backend and check
 * what the screen shows and what it asks the backend for. Each test opens the screen through
 * ScreenDriver, either signed in as a seeded user or as a guest. It then acts through clicks, new
 * intents, lifecycle calls, activity results or the activity's own route methods. It checks which
 * fragment is resumed on top of which tab, which requests reached the backend, and what views,
 * dialogs and toasts show. Loading happens asynchronously, so the private helpers at the end poll
 * with ScreenDriver.await instead of asserting once.
 */
package ua.callelix.intertop.ui

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.shown
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity
import ua.callelix.intertop.ui.profile.awaitShown
import ua.callelix.intertop.ui.profile.clickIn
import ua.callelix.intertop.ui.profile.openProfile
import ua.callelix.intertop.ui.splash.SystemActivity
import unnamed.InfoDialog
import unnamed.LoggedInPromptFragment
import unnamed.NavigationEventHandler
import unnamed.PersonalFlowViewModel
import unnamed.PopupFragment
import unnamed.ProductInfoFragment
import unnamed.UpdateState
import unnamed.WebViewFragment
import unnamed.codeToPrice

/** The main screen after a fresh start: its tabs and back, the home feed, deep links, shortcuts and prompts. */
@RunWith(HostRunner::class)
class MainScreenTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so every test gets its own backend
     * and its own seeded state.
     */
    private val backend = TestBackend.fresh()
    /**
     * Gender "women" selects the women's variant of the feed that several tests expect (the banner
     * leading to "women-sale"). The guest sign-in test types this same email and password, so the
     * two must stay in step.
     */
    private val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42"; gender = "women" }

    /**
     * Koin's global context outlives the test instance. Stopping it after each test lets the next
     * test's app start its dependency graph anew.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun signedInUserSeesTheHomeFeedSwitchesTabsAndGoesBack() {
        val main = ScreenDriver.openMain(user)
        // Waits until the home list is shown with exactly three blocks, not merely until it
        // exists.
        val feed = main.feed(3)
        // Each block is scrolled into view before its title is read, so blocks off screen still
        // yield a view.
        assertEquals(listOf("Banner", "Popular products", "New brands"),
            (0 until 3).map { feed.shownItem(it).findViewById<TextView>(R.id.titleView).text.toString() })
        // The feed request must carry a token that the backend's session table maps to this user's
        // id. This proves the feed was asked for as this user, not as a guest.
        assertTrue(backend.requests().any { it.path() == "uk_UA/personal/flow" && backend.state.sessions[it.query()["token"]] == user.id })

        // the banner opens its deal over the feed; back returns to the feed
        feed.shownItem(0).performClick()
        // The deal opens on tab 0 itself, on top of the feed, not on another tab.
        main.assertShows(0, "SearchResultsFragment")
        // The screen on top of tab 0's own fragment stack receives the deal's id as the
        // "section_id" argument.
        assertEquals("women-sale", main.pagerAdapter.fragmentManagerFor(0)!!.fragments.last().requireArguments().getString("section_id"))
        main.onBackPressed()
        main.assertShows(0, "MainFragment")

        // the catalogue tab, its search over it; back goes down the tab's own stack
        main.click(R.id.shopping)
        main.assertShows(1, "CatalogFragment")
        main.click(R.id.searchField)
        main.assertShows(1, "SearchFragment")
        // Back pops only tab 1's stack, so the catalogue shows again and the activity stays open.
        main.onBackPressed()
        main.assertShows(1, "CatalogFragment")

        main.click(R.id.home)
        main.assertShows(0, "MainFragment")
        // back on a tab's first screen leaves the app
        main.onBackPressed()
        // Only the root screen of a tab lets back fall through to finishing the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeFeedLoadsAgainWhenTheAppComesBackAfterAnHour() {
        val main = ScreenDriver.openMain(user)
        // The first load fixes the feed's last update time, which the lines below move back by
        // hand.
        main.feed(3)
        // meanwhile the user chose styles (on the site); the app comes back after half an hour, when
        // the feed stays, then two hours on, when the feed was loaded more than an hour ago
        user.clothingStyles.add("casual")
        // The view model is fetched from Koin's global context, so this is the instance the
        // running screen uses.
        val flow = GlobalContext.get().get<PersonalFlowViewModel>()
        // 1_800_000 ms is 30 minutes: the feed looks 30 minutes old, under the one-hour limit, so
        // this resume keeps it.
        flow.lastUpdateTime = System.currentTimeMillis() - 1_800_000
        Instrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        // Lets the first resume finish before the time is moved again, so the two resumes don't
        // merge.
        ScreenDriver.settle(300)
        // Subtracting 7_200_000 ms more makes the feed 9_000_000 ms, or 2.5 hours, old, past the
        // limit. The safe call leaves a null time unchanged.
        flow.lastUpdateTime = flow.lastUpdateTime?.minus(2 * 3_600_000)
        Instrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }

        // Four blocks can only appear after a reload that sees the style added above, so this wait
        // proves the second resume reloaded the feed.
        val feed = main.feed(4)
        assertEquals("Styles for you", feed.shownItem(3).findViewById<TextView>(R.id.titleView).text.toString())
    }

    @Test
    fun womenUsersFeedShowsTheGoodsSentAndABlocksProductOpensItsCard() {
        val main = ScreenDriver.openMain(user)
        val feed = main.feed(3)
        // Checks the products and brands blocks against the catalogue data; see the helper below.
        feed.assertShowsTheGoodsSent()

        // Block 1 holds the product tiles. Tapping the first tile opens its card on the home tab.
        feed.shownItem(1).findViewById<RecyclerView>(R.id.itemsList).shownItem(0).performClick()
        main.assertShows(0, "ProductInfoFragment")
        val first = backend.state.shop.catalog.products[0]
        // The card's request path ends with the product's id, so the card asked for exactly the
        // tapped product.
        ScreenDriver.await("the card") { backend.requests().any { it.path() == "uk_UA/shopping/product/card/" + first.id() } }
    }

    @Test
    fun menUsersFeedShowsTheirSaleTheGoodsSentAndTheirStylesAndABrandOpensItsCatalogue() {
        val men = backend.state.newUser().apply {
            // Two styles make the men's feed four blocks long, with a styles block last.
            email = "taras@example.com"; password = "Secret-42"; gender = "men"; clothingStyles.addAll(listOf("casual", "street"))
        }
        val main = ScreenDriver.openMain(men)
        val feed = main.feed(4)
        assertEquals("Men's sale", feed.shownItem(0).findViewById<TextView>(R.id.textView).text.toString())
        feed.assertShowsTheGoodsSent()
        // The styles block lists both chosen styles, capitalised and joined by ", " in the order
        // they were added.
        assertEquals("Casual, Street", feed.shownItem(3).findViewById<TextView>(R.id.textView).text.toString())

        // For this user, block 2 is the brands block. Its first brand opens that brand's catalogue
        // on the home tab.
        feed.shownItem(2).findViewById<RecyclerView>(R.id.itemsList).shownItem(0).performClick()
        main.assertShows(0, "BrandCategoryFragment")
        // The brand screen receives the brand's id as the "brand_id" argument.
        assertEquals("northway", main.pagerAdapter.fragmentManagerFor(0)!!.fragments.last().requireArguments().getString("brand_id"))
    }

    @Test
    fun bannersDealListsItsCategoriesAndACategoryOpensItsListing() {
        val main = ScreenDriver.openMain(user)
        main.feed(3).shownItem(0).performClick()
        main.assertShows(0, "SearchResultsFragment")

        // the top categories that hold goods of the women's sale
        val catalog = backend.state.shop.catalog
        val sale = catalog.deal("women-sale")
        // A category is expected when any product in the sale has a category path under it. For
        // example, category id "a" matches product category "a/b" but not "a" or "ab", because of
        // the trailing "/". Titles keep the catalogue's category order.
        val titles = catalog.categories.filter { c -> catalog.products.any { sale.holds(it) && it.category().startsWith(c.id() + "/") } }.map { it.title() }
        val list = main.pagerAdapter.fragmentManagerFor(0)!!.fragments.last().requireView().findViewById<RecyclerView>(R.id.rvCategories)
        // Waiting on the exact count before comparing means a partly filled list fails by timeout,
        // not by a wrong title.
        ScreenDriver.await("the deal's categories") { list.adapter?.itemCount == titles.size }
        assertEquals(titles, titles.indices.map { list.shownItem(it).findViewById<TextView>(R.id.tvTitle).text.toString() })

        list.shownItem(0).performClick()
        main.assertShows(0, "ListingFragment")
        // Only the path's prefix is checked, so whatever paging or filter segment follows may
        // vary.
        ScreenDriver.await("the deal's listing") { backend.requests().any { it.path().startsWith("uk_UA/deals/women-sale/products/") } }
    }

    @Test
    fun homeTabShowsAFeedAgainAfterLogOut() {
        val main = ScreenDriver.openMain(user)
        main.feed(3)
        // Opens the profile tab, then its edit screen, to reach the settings that hold the log-out
        // option.
        openProfile(main).click(R.id.tvEditProfile)
        // Counts the feed requests before logging out, so the later check can see one new request
        // on top.
        val loads = backend.requests().count { it.path() == "uk_UA/personal/flow" }
        // The option at the bottom of settings logs out. The tests expect the app to return to the
        // home tab afterwards.
        main.awaitShown("SettingsFragment").clickIn(R.id.bottomOptionLayout)

        main.assertShows(0, "MainFragment")
        ScreenDriver.await("the feed asked again") { backend.requests().count { it.path() == "uk_UA/personal/flow" } > loads }
        // A guest still gets a feed that starts with the banner block.
        assertEquals("Banner", main.feed(3).shownItem(0).findViewById<TextView>(R.id.titleView).text.toString())
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        val main = ScreenDriver.openMain(user)
        // Every shop link is built under the same site root. Only the path after it varies.
        fun link(path: String) = main.openLink("https://www.storefront.example/ua/$path")

        // The tab index follows the linked area: 0 home, 1 catalogue, 2 cart, 3 favourites, 4
        // profile, as the assertions here use them.
        link("cart/").assertShows(2, "CartFragment")
        link("stores/").assertShows(1, "CatalogFragment")
        link("account/orders/").assertShows(4, "OrdersFragment")
        link("account/wishlist/").assertShows(3, "FavoriteProductsFragment")
        link("outlet/men/").assertShows(1, "ListingFragment")
        link("brands/observable/").assertShows(3, "FavoriteBrandsFragment")
        link("deals/42").assertShows(0, "SearchResultsFragment")
        // The referral code from the link's query reaches the referral screen as its
        // "referral_code" argument.
        link("referral-program?referral=OLENA7").assertShows(0, "ReferralFragment")
        assertEquals("OLENA7", main.pagerAdapter.fragmentManagerFor(0)!!.fragments.last().requireArguments().getString("referral_code"))
        // Club pages open as a web page over the tabs, with a session id added to the address.
        assertTrue(link("topintertop").overlayUrl()!!.contains("top/info?session_id="))
        assertTrue(link("buycertificate").overlayUrl()!!.contains("certificates/buy?session_id="))
        // the shop's news and outside sites open as web pages (no browser here)
        assertEquals("https://www.storefront.example/ua/news/spring", link("news/spring").overlayUrl())
        assertEquals("https://blog.example.org/post/1", main.openLink("https://blog.example.org/post/1").overlayUrl())

        // a product by its id at the end of the link's name, or by the link's article
        link("product/trail-runner-21001")
        ScreenDriver.await("the product by id") { backend.requests().any { it.path() == "uk_UA/shopping/product/card/21001" } }
        // A link with an article asks the card endpoint by article, passing the code as a query
        // parameter.
        link("product?article=TR-101")
        ScreenDriver.await("the product by article") {
            backend.requests().any { it.path() == "uk_UA/shopping/product/card/article" && it.query()["article"] == "TR-101" }
        }
    }

    @Test
    fun eachProductLinkOpensItsCardOnce() {
        val main = ScreenDriver.openMain(user)
        // Counts card screens over all five tab stacks, 0 to 4. A tab without a fragment manager
        // counts as 0.
        fun cards() = (0..4).sumOf { tab -> main.pagerAdapter.fragmentManagerFor(tab)?.fragments?.count { it is ProductInfoFragment } ?: 0 }

        main.openLink("https://www.storefront.example/ua/product?article=TR-101")
        ScreenDriver.await("the first card") { cards() == 1 }
        main.openLink("https://www.storefront.example/ua/product?article=SK-015")
        // Uses at least 2 so the wait ends as soon as the second card appears, even if a duplicate
        // follows.
        ScreenDriver.await("the second card") { cards() >= 2 }
        // Waiting half a second more gives any late duplicate time to appear before the exact
        // count of 2 is checked.
        ScreenDriver.settle(500)
        assertEquals(2, cards())
    }

    @Test
    fun shoppingLinkWithABrandFilterOpensThatFilteredListing() {
        // The link's path is gender, then group, then type, with a brand filter in the query.
        ScreenDriver.openMain(user).openLink("https://www.storefront.example/ua/shopping/men/clothing/jackets?brand=fenmoor")
            .assertShows(1, "ListingFragment")
        // The request reorders the path to group, gender, type: men/clothing/jackets becomes
        // clothing/men/jackets. The brand filter is kept as a query parameter.
        ScreenDriver.await("the listing's products") {
            backend.requests().any { it.path() == "uk_UA/shopping/products/clothing/men/jackets" && it.query()["brand"] == "fenmoor" }
        }
    }

    @Test
    fun brandLinkOpensThatBrand() {
        // Brand pages open in the catalogue tab, not on the home tab.
        ScreenDriver.openMain(user).openLink("https://www.storefront.example/ua/brands/aldercrest/").assertShows(1, "BrandCategoryFragment")
        ScreenDriver.await("the brand's page") { backend.requests().any { it.path() == "uk_UA/brands/aldercrest/categories" } }
    }

    @Test
    fun unknownProductIdSaysSo() {
        // The slug's trailing number, 29999, is the id looked up, as in the product links above.
        val main = ScreenDriver.openMain(user).openLink("https://www.storefront.example/ua/product/velvet-slippers-29999")
        ScreenDriver.await("the message") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The message is read from the latest alert dialog's shadow, since the dialog is not part
        // of any tab's views.
        assertEquals(main.getString(R.string.product_not_found_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun updateOfferKeepsItsButtonsWhenTheScreenIsRecreated() {
        // Builds a second controller from the first screen's intent, so recreate() can be driven
        // through Robolectric's ActivityController.
        val main = Robolectric.buildActivity(NavigationActivity::class.java, ScreenDriver.openMain(user).intent).setup()
        // Sends the handler an update state with status 2 and version 99. The handler takes the
        // activity and 2 as its arguments.
        NavigationEventHandler(main.get(), 2)(object : UpdateState { override val status = 2; override val versionCode = 99 })
        ScreenDriver.settle(300)
        // Recreation destroys and rebuilds the activity, so the dialog must come back from the
        // fragment manager's saved state.
        main.recreate()
        ScreenDriver.settle(300)
        // single() fails on zero or several dialogs, so a dialog shown twice after recreation
        // fails here too.
        val offer = main.get().supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single().dialog as AlertDialog
        assertEquals(main.get().getString(R.string.update_now), offer.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun shortcutsOpenTheirScreens() {
        var main = ScreenDriver.openMain(user)
        // Each shortcut ends the current screen and returns a new one, so main is reassigned every
        // time.
        main = main.openShortcut("my_orders")
        main.assertShows(4, "OrdersFragment")
        main = main.openShortcut("bonus")
        main.assertShows(0, "BonusCardFragment")
        main = main.openShortcut("favorite")
        main.assertShows(3, "FavoriteCategoriesFragment")
        // the site's features hold code_scanner: the scanner opens
        main.openShortcut("scanner")
        assertEquals(BarcodeScannerActivity::class.java.name, ScreenDriver.nextStarted().component?.className)
    }

    @Test
    fun unknownShopLinkOpensNothingButAsAFeedBlocksLinkOpensItsPage() {
        val main = ScreenDriver.openMain(user).openLink("https://www.storefront.example/ua/popular")
        // The wait gives the link time to have some effect, so the checks below can show that none
        // happened.
        ScreenDriver.settle(300)
        main.assertShows(0, "MainFragment")
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.overlay))
        // Reads Robolectric's queue of started activities: an empty queue means no browser or
        // other activity was launched.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // the popular products' block links to the same page
        main.feed(3).shownItem(1).performClick()
        assertEquals("https://www.storefront.example/ua/popular", main.overlayUrl())
    }

    @Test
    fun guestIsSentToSignInWhenTheTopClubPageAsksToSubscribeAndThenToGetABonusCard() {
        // A guest opens the club page through a link. The page opens as a web overlay.
        val main = ScreenDriver.openMainAsGuest().openLink("https://www.storefront.example/ua/topintertop")
        main.subscribeOnTheTopClubPage()

        val signIn = ScreenDriver.nextStarted()
        assertEquals(AuthActivity::class.java.name, signIn.component?.className)
        // The pending flag set before sign-in is what lets the subscription go on once sign-in
        // returns.
        assertTrue(ScreenDriver.settings.isFinanceAuthPending())
        val auth = ScreenDriver.open<AuthActivity>(signIn)
        auth.type(R.id.tfEmail, "olena@example.com")
        auth.type(R.id.tfPassword, "Secret-42")
        auth.click(R.id.btnSignIn)
        // The sign-in screen finishes only after the backend accepted the credentials.
        ScreenDriver.await("sign-in to finish") { auth.isFinishing }
        // Hands the sign-in screen's own result intent back to the main screen, as the system
        // would.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, shadowOf(auth).resultIntent)

        // the subscription waited for the sign-in: the user has no bonus card yet, so the profile opens the card's form
        main.assertShows(4, "CreateBonusCardFragment")
        assertTrue(!ScreenDriver.settings.isFinanceAuthPending())
        // The stored session key must map to the seeded user's id, so the sign-in really created
        // this user's session.
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
    }

    @Test
    fun userWithoutBonusCardIsSentToGetOneWhenTheTopClubPageAsksToSubscribe() {
        val main = ScreenDriver.openMain(user).openLink("https://www.storefront.example/ua/topintertop")
        // The seeded user has no bonus card, so the subscription goes to the card form instead of
        // subscribing.
        main.subscribeOnTheTopClubPage()

        main.assertShows(4, "CreateBonusCardFragment")
        // Leaving for the form also removes the club page from the overlay.
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.overlay))
    }

    @Test
    fun guestSeesTheLoyaltyPromptThatOffersSignIn() {
        val main = ScreenDriver.openMainAsGuest()
        // false asks for the guest version of the prompt, which the assertion on the next line
        // expects.
        main.openLoyaltyPrompt(false)
        main.assertShows(0, "GuestPromptFragment")
        assertEquals(main.getString(R.string.loyalty_prompt_guest), main.shown(R.id.promptText))
        main.click(R.id.promptButton)
        // The guest prompt's button starts the sign-in activity.
        assertEquals(AuthActivity::class.java.name, ScreenDriver.nextStarted().component?.className)
    }

    @Test
    fun signedInUserSeesTheLoyaltyPromptOnceThatLeadsToTheBonusCard() {
        val main = ScreenDriver.openMain(user)
        main.openLoyaltyPrompt(true)
        main.assertShows(0, "LoggedInPromptFragment")
        // A second request while the prompt is open must not push another copy.
        main.openLoyaltyPrompt(true)
        // The pause lets a second copy appear if one were pushed, before the count below.
        ScreenDriver.settle(200)
        // Only tab 0's stack is counted, since that is where the prompt opened.
        assertEquals(1, main.pagerAdapter.fragmentManagerFor(0)!!.fragments.count { it is LoggedInPromptFragment })
        assertEquals(main.getString(R.string.loyalty_prompt_logged_in), main.shown(R.id.promptText))
        main.click(R.id.promptButton)
        main.assertShows(0, "BonusCardFragment")
    }

    @Test
    fun popupClosesOnBackAndOpensTheTopClubPage() {
        val main = ScreenDriver.openMain(user)
        // back closes the popup before anything else
        main.openPopup()
        // The popup lives in the overlay container, not in a tab's stack.
        ScreenDriver.await("the popup") { main.supportFragmentManager.findFragmentById(R.id.overlay) is PopupFragment }
        main.onBackPressed()
        ScreenDriver.await("the popup to close") { main.supportFragmentManager.findFragmentById(R.id.overlay) == null }
        main.assertShows(0, "MainFragment")
        main.openPopup()
        // The popup's button leads to the club page, which opens with a session id like the link
        // does.
        main.click(R.id.promptButton)
        assertTrue(main.overlayUrl()!!.contains("top/info?session_id="))
    }

    @Test
    fun cartBadgeShowsTheServersCount() {
        // The cart gets one line with the value 2, and its counter field is set to 1.
        backend.state.shop.cart(user.id).apply { lines.add(backend.state.shop.newLine("21001-36", 2)); counter = 1 }
        val main = ScreenDriver.openMain(user)
        // The badge appears only after the cart is read from the backend, so the test waits for it
        // to become visible.
        ScreenDriver.await("the badge") { main.binding.bottomNavigation.getBadge(R.id.cart)?.isVisible == true }
        // The badge must show 2, the value given to the line, not the counter field's 1.
        assertEquals(2, main.binding.bottomNavigation.getBadge(R.id.cart)!!.number)
    }

    @Test
    fun connectionLossAndReturnAreShown() {
        val main = ScreenDriver.openMain(user)
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        // Keeps the current network so it can be restored later.
        val network = main.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // A null active network makes the connectivity manager report no connection.
        connectivity.setActiveNetworkInfo(null)
        // The screen learns of the change only through this broadcast, so it is sent by hand after
        // each change.
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ScreenDriver.settle(100)
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        connectivity.setActiveNetworkInfo(network)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ScreenDriver.settle(100)
        assertEquals(main.getString(R.string.connected_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reviewIsAskedAfterEveryFourthOrder() {
        val main = ScreenDriver.openMain(user)
        val counters = (1..5).map {
            // Each order starts the checkout as a separate activity and waits for its result.
            main.openCheckout(true)
            // The result carries the success extra that the main screen checks before counting an
            // order.
            shadowOf(main).receiveResult(ScreenDriver.nextStarted(), Activity.RESULT_OK, Intent().putExtra("checkout_complete_success", true))
            ScreenDriver.settle(300)
            // -1 would show that the counter was never written.
            ScreenDriver.settings.prefs.getInt("review_counter", -1)
        }
        // Play's review is asked at 0 (its answer moves the counter on to 1); the three orders after it skip it
        assertEquals(listOf(1, 2, 3, 0, 1), counters)
    }

    @Test
    fun rateAppOpensTheStorePage() {
        val main = ScreenDriver.openMain(user)
        main.rateApp()
        // The store page is opened through a market scheme intent with the app's package as its
        // id.
        assertEquals("market://details?id=ua.callelix.intertop", ScreenDriver.nextStarted().dataString)
        // The flag is written when the store page opens.
        assertTrue(ScreenDriver.settings.prefs.getBoolean("rate_app", false))
    }

    @Test
    fun routesOpenTheirScreensOverTheCurrentTab() {
        val main = ScreenDriver.openMain(user)
        // the screens of the other areas only open here; the certificates and the inbox open under the names their areas give them
        val routes = listOf<Pair<String, () -> Unit>>(
            "AboutFragment" to { main.openAbout() },
            "SettingsFragment" to { main.openSettings() },
            "SupportFragment" to { main.openSupport() },
            "LegalFragment" to { main.openLegalInfo() },
            "PaymentMethodsFragment" to { main.openPaymentMethods() },
            "DeliveryAddressesFragment" to { main.openDeliveryAddresses() },
            "BonusInfoFragment" to { main.openBonusInfo() },
            "BonusHistoryFragment" to { main.openBonusHistory() },
            "MyCertificatesFragment" to { main.openCertificates() },
            "CommunicationFragment" to { main.openNotifications() },
            "SellerListFragment" to { main.openSellerList() },
            "ReferralFragment" to { main.openReferralProgram() },
            "BonusCardFragment" to { main.openBonusCard() },
            "WebViewFragment" to { main.openTextPage("https://www.storefront.example/ua/info/delivery", "Delivery") },
            "OrderDetailsFragment" to { main.openOrderDetails("5001") },
        )
        // Routes run in turn on the same screen. Each one pushes onto tab 0's stack, and only the
        // top screen is checked.
        for ((screen, route) in routes) {
            route()
            main.assertShows(0, screen)
        }
    }

    /** The home feed, once the shown one holds [blocks] blocks (the home tab starts over when the feed is an hour old). */
    private fun NavigationActivity.feed(blocks: Int): RecyclerView {
        // Needs both a shown list and the exact block count, since the list can be attached before
        // its data arrives.
        ScreenDriver.await("the feed's $blocks blocks") {
            findViewById<RecyclerView>(R.id.flowList)?.let { it.isShown && it.adapter?.itemCount == blocks } == true
        }
        // Looks the list up again after the wait, because the home tab can rebuild its views.
        return findViewById(R.id.flowList)
    }

    /** The list's item at [position], scrolled into view. */
    private fun RecyclerView.shownItem(position: Int): View {
        // Scrolling alone does not lay out the row, so the wait below polls until the holder
        // exists and is shown.
        scrollToPosition(position)
        ScreenDriver.await("item $position") { findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
        // After the wait, the holder for this position is present, so the item view can be
        // returned directly.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The feed's products block shows the catalogue's goods that the stand-in sent (the first tile
     * with its name, brand, price and picture) and its brands block their brands by name.
     */
    private fun RecyclerView.assertShowsTheGoodsSent() {
        val catalog = backend.state.shop.catalog
        val tiles = shownItem(1).findViewById<RecyclerView>(R.id.itemsList)
        // Waits until every catalogue product has a tile, one tile per product.
        ScreenDriver.await("the products") { tiles.adapter?.itemCount == catalog.products.size }
        val first = catalog.products[0]
        val tile = tiles.shownItem(0)
        // The price is expected in the app's own format, built with codeToPrice from the currency
        // sign and the raw price.
        assertEquals(listOf(first.label(), catalog.brand(first.brand()).name(), "₴".codeToPrice(first.price())),
            listOf(R.id.titleLabel, R.id.brandLabel, R.id.price).map { tile.findViewById<TextView>(it).text.toString() })
        // The picture loads asynchronously. A bitmap drawable shows that the image has arrived.
        ScreenDriver.await("the picture") { tile.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable }

        val brands = shownItem(2).findViewById<RecyclerView>(R.id.itemsList)
        // Brands appear once each, in the order of their first product, as distinct() keeps the
        // first occurrences.
        val names = catalog.products.map { catalog.brand(it.brand()).name() }.distinct()
        ScreenDriver.await("the brands") { brands.adapter?.itemCount == names.size }
        assertEquals(names, names.indices.map { brands.shownItem(it).findViewById<TextView>(R.id.brandName).text.toString() })
    }

    /**
     * The launcher opened with [url], as a tapped link opens it: it sends the link on to the main
     * screen, which is single in its task, so the running one gets it.
     */
    private fun NavigationActivity.openLink(url: String): NavigationActivity {
        // Gets the intent the launcher forwards for this link.
        val next = ScreenDriver.launch(Uri.parse(url))
        // The forwarded intent must target the main screen, or the redelivery below would not
        // match what the system does.
        assertEquals(NavigationActivity::class.java.name, next.component?.className)
        // Delivers the intent to the running activity as a new intent instead of starting another
        // instance. The same activity is returned for chaining.
        Instrumentation().callActivityOnNewIntent(this, next)
        return this
    }

    /**
     * The launcher opened from its [shortcut] (the launcher's extra, the task cleared as the
     * launcher starts shortcuts), up to the new main screen.
     */
    private fun NavigationActivity.openShortcut(shortcut: String): NavigationActivity {
        // Ends the current screen fully, since a cleared task ends it before the launcher runs
        // again.
        Instrumentation().run { callActivityOnPause(this@openShortcut); callActivityOnStop(this@openShortcut); callActivityOnDestroy(this@openShortcut) }
        val app = RuntimeEnvironment.getApplication()
        // The launcher screen reads the device id from secure settings, so a value is set before
        // it starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f0c2a7e9d1b3c44")
        val splash = Robolectric.buildActivity(SystemActivity::class.java,
            Intent(app, SystemActivity::class.java).putExtra("shortcut", shortcut)).setup()
        // The intent the launcher started is the one that opens the next main screen.
        val next = ScreenDriver.nextStarted()
        // Ends the launcher only if it has already finished, so the next test does not inherit it.
        if (splash.get().isFinishing) splash.pause().stop().destroy()
        return ScreenDriver.openNavigation(next)
    }

    /** Tab [position] shows, with [screen] on top of its stack. */
    private fun NavigationActivity.assertShows(position: Int, screen: String) = ScreenDriver.await("$screen on tab $position") {
        // The pager must sit on the tab, and that tab's top screen must be resumed with this
        // class's simple name.
        binding.viewPager.currentItem == position &&
            pagerAdapter.fragmentManagerFor(position)?.fragments?.lastOrNull()?.let { it.isResumed && it.javaClass.simpleName == screen } == true
    }

    /** The TOP club's page (open over the tabs) hands the subscription back to the app, as its button does. */
    private fun NavigationActivity.subscribeOnTheTopClubPage() {
        // Called only for its wait, which makes sure the web page is in the overlay before its
        // WebView is looked up.
        overlayUrl()
        val web = findViewById<WebView>(R.id.webView)
        val request = object : WebResourceRequest {
            // The subscription address, as the page's button would load it.
            override fun getUrl() = Uri.parse("https://www.storefront.example/subscribe/topintertop?id=777")
            // Marks the request as a main-frame navigation started by a user's gesture.
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the client handles the address itself instead of loading it in the
        // WebView. This is what hands the subscription to the app.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
    }

    /** The address of the web page open over the tabs. */
    private fun NavigationActivity.overlayUrl(): String? {
        // Waits until the overlay holds a web page, so a missing page fails by timeout.
        ScreenDriver.await("a web page") { supportFragmentManager.findFragmentById(R.id.overlay) is WebViewFragment }
        // Reads the address from the fragment's "url" argument, not from its WebView.
        return supportFragmentManager.findFragmentById(R.id.overlay)!!.requireArguments().getString("url")
    }
}
