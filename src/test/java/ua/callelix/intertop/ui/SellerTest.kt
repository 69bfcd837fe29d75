/*
 * Drives the seller screens end to end against a fresh TestBackend, checking both what the views
 * show and which requests the backend recorded. Each test signs the user in through
 * ScreenDriver.openMain, then reaches seller screens by product or account links, or by taps.
 * Private extensions wrap the driver. awaitScreen polls for the current tab's top resumed fragment
 * by class name. tap and tapText click and then run the looper for 300 ms. awaitText walks the
 * shown view tree through ScreenDriver.find.
 */
package ua.callelix.intertop.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.find
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.profile.awaitShown
import ua.callelix.intertop.ui.profile.clickIn
import ua.callelix.intertop.ui.profile.viewIn
import unnamed.ProductListAdapter
import unnamed.ReviewsAdapter

/** The marketplace sellers: a seller's page from the product card, its details, its catalogue into a listing, its reviews and the sellers' list. */
@RunWith(HostRunner::class)
class SellerTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own backend state
     * and request log.
     */
    private val backend = TestBackend.fresh()
    /**
     * openMain types this e-mail and password into the sign-in form; firstName is what the review
     * test expects as the review's title.
     */
    private val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42"; firstName = "Olena" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensTheSellerOfAProductWithItsRatingDetailsAndCatalogue() {
        val main = ScreenDriver.openMain(user)
        val page = main.openSellerOf("21003")
        assertEquals("North Trail Outfitters", page.text(R.id.tv_seller_title))
        // 60 reviews of 5, 4, 5, 3, 5, 4, 2, 5, 4, 1 stars
        ScreenDriver.await("the rating") { page.text(R.id.tv_seller_rate) == "3.8" }
        // Polls until a shown TextView reads exactly this text, so "Reviews" and the count "60"
        // may sit in separate views.
        page.awaitText("Reviews")
        page.awaitText("60")

        page.tap(R.id.label_seller)
        // Tapping the seller label pushes the info screen in the same tab, so the page is no
        // longer the top resumed fragment.
        val info = main.awaitScreen("SellerInfoFragment")
        assertEquals("North Trail Outfitters sells shoes, clothing on the marketplace.", info.text(R.id.description))
        info.awaitText("North Trail Outfitters LLC")
        // Back pops the info screen, which is why the page is awaited again before its affiliate
        // label is tapped.
        info.tap(R.id.back)

        main.awaitScreen("SellerPageFragment").tap(R.id.label_affiliate)
        val catalogue = main.awaitScreen("SellerCategoryFragment")
        catalogue.awaitText("Men")
        catalogue.tapText("Sneakers")
        val listing = main.awaitScreen("ListingFragment")
        // The ids are compared as a set, so the order of products and any repeated ids in the list
        // do not affect the check.
        ScreenDriver.await("the seller's sneakers") { listing.products().map { it.id }.toSet() == setOf("21003", "21007", "21008", "21047", "21048", "21049") }
        // Only the last request whose path contains "/products/" counts; substringAfter drops
        // everything up to the first slash, so a path "/sellers/partner-7/..." becomes
        // "sellers/partner-7/...".
        assertEquals("sellers/partner-7/products/shoes/women/sneakers",
            backend.requests().last { "/products/" in it.path() }.path().substringAfter('/'))
    }

    @Test
    fun theShopsOwnGoodsLinkToNoSellerPage() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/product/trail-runner-21001")
        val card = main.awaitScreen("ProductInfoFragment")
        ScreenDriver.await("the card's seller") { card.text(R.id.productSellerValue) == "Shop" }
        card.tap(R.id.productSellerValue)
        // Re-awaiting the card shows that tapping "Shop" left the product card on top instead of
        // opening a seller page.
        assertEquals("ProductInfoFragment", main.awaitScreen("ProductInfoFragment").javaClass.simpleName)
        // No recorded request went to any seller path.
        assertTrue(backend.requests().none { "/sellers/" in it.path() })
    }

    @Test
    fun pagesAndFiltersTheSellersReviews() {
        val main = ScreenDriver.openMain(user)
        main.openSellerOf("21003").tap(R.id.tv_seller_rate)
        val reviews = main.awaitScreen("SellerReviewsFragment")
        assertEquals("North Trail Outfitters: reviews", reviews.text(R.id.title))
        val list = reviews.requireView().findViewById<RecyclerView>(R.id.reviews)
        // 50 a page: the list asks for the next page as it shows the first, and stops at the last
        ScreenDriver.await("both pages") { list.reviews().size == 60 }
        list.scrollToPosition(59)
        ScreenDriver.settle(300)
        // Exactly two page requests: scrolling to the last of the 60 rows did not ask for a third
        // page.
        assertEquals(listOf("1", "2"), reviewRequests().map { it.query()["page"] })

        reviews.tapText("5 ★")
        // 24 of the 60 reviews have five stars; the count is the reviews loaded in the adapter,
        // not the laid-out rows.
        ScreenDriver.await("the five-star reviews") { list.reviews().size == 24 }
        assertTrue(list.reviews().all { it.rating?.avg == 5.0 })
        // The filter reaches the backend as the rating query parameter on the latest review
        // request.
        assertEquals("5", reviewRequests().last().query()["rating"])
    }

    @Test
    fun aReviewSentFromAnOrderShowsFirstAmongTheSellersReviews() {
        val shop = backend.state.shop
        // The order is written into backend state before the app starts, with status set directly,
        // so the orders list fetches it on first load.
        val order = shop.newOrder(user.id, "r1", listOf(shop.newLine("21003-38", 1)), mapOf(), null).also { it.status = "delivered" }
        val main = ScreenDriver.openMain(user)
        main.click(R.id.profile)
        main.awaitShown("ProfileFragment").clickIn(R.id.orders)
        val orders = main.awaitShown("OrdersFragment").viewIn(R.id.ordersRecycleView) as RecyclerView
        // Rows are matched by their tag holding the order id, and only children that are currently
        // laid out are searched.
        ScreenDriver.await("the order listed") { (0 until orders.childCount).any { orders.getChildAt(it).tag == order.id } }
        (0 until orders.childCount).map { orders.getChildAt(it) }.first { it.tag == order.id }.performClick()
        main.awaitShown("OrderDetailsFragment").awaitText("Review the seller").performClick()
        val review = main.awaitShown("SellerReviewFragment")
        (review.viewIn(R.id.ratingBar) as android.widget.RatingBar).rating = 4f
        (review.viewIn(R.id.messageField) as android.widget.EditText).setText("Quick delivery")
        review.clickIn(R.id.sendButton)
        main.awaitShown("SellerFeedbackThankFragment")

        val page = main.openSellerOf("21003")
        // 61 is the 60 existing reviews plus the one just sent.
        page.awaitText("61")
        page.tap(R.id.tv_seller_rate)
        val list = main.awaitScreen("SellerReviewsFragment").requireView().findViewById<RecyclerView>(R.id.reviews)
        ScreenDriver.await("the reviews") { list.reviews().size == 61 }
        val first = list.reviews().first()
        // The new review comes first, titled with the user's first name and carrying the 4 stars
        // set on the RatingBar.
        assertEquals(listOf("Olena", "Quick delivery", 4.0), listOf(first.title, first.description?.text, first.rating?.avg))
    }

    @Test
    fun listsTheSellersAndOpensOneWithoutReviews() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/account/sellers")
        val sellers = main.awaitScreen("SellerListFragment")
        sellers.awaitText("North Trail Outfitters")
        sellers.awaitText("3.8")
        // A seller with no reviews shows its rating as "0.0".
        sellers.awaitText("0.0")
        sellers.tapText("Linden Street Boutique")

        val page = main.awaitScreen("SellerPageFragment")
        ScreenDriver.await("the seller's page") { page.text(R.id.tv_seller_title) == "Linden Street Boutique" }
        assertEquals("0.0", page.text(R.id.tv_seller_rate))
        page.tap(R.id.tv_seller_rate)
        val reviews = main.awaitScreen("SellerReviewsFragment")
        ScreenDriver.await("the title") { reviews.text(R.id.title) == "Linden Street Boutique: reviews" }
        assertEquals(0, reviews.requireView().findViewById<RecyclerView>(R.id.reviews).reviews().size)
        // The empty list asked for page 1 only and stopped there.
        assertEquals(listOf("1"), backend.requests().filter { it.path().endsWith("sellers/partner-9/reviews") }.map { it.query()["page"] })
    }

    /**
     * partner-7 is the seller of product 21003, as the listing path in the first test shows.
     */
    private fun reviewRequests() = backend.requests().filter { it.path().endsWith("sellers/partner-7/reviews") }

    /** A link opened on the device: the launcher hands it on to the open main screen. */
    private fun NavigationActivity.openLink(link: String) {
        // launch runs the launcher with the link and returns the intent it would start; handing
        // that intent to the open main screen through onNewIntent keeps one main screen instead of
        // starting another.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, ScreenDriver.launch(Uri.parse(link)))
        ScreenDriver.settle(300)
    }

    /** Opens the product [id] by its link and taps its seller on the card. */
    private fun NavigationActivity.openSellerOf(id: String): Fragment {
        openLink("https://www.shop.example/product/item-$id")
        val card = awaitScreen("ProductInfoFragment")
        ScreenDriver.await("the card's seller") { card.requireView().findViewById<TextView>(R.id.productSellerValue).isShown }
        card.tap(R.id.productSellerValue)
        return awaitScreen("SellerPageFragment")
    }

    /** The screen [name] once it is the one the open tab shows on top. */
    private fun NavigationActivity.awaitScreen(name: String): Fragment {
        var found: Fragment? = null
        ScreenDriver.await(name) {
            // found is reassigned on every poll, so after await succeeds it holds the fragment
            // that matched the name.
            found = pagerAdapter.fragmentManagerFor(tab)?.fragments?.lastOrNull { it.isResumed && it.view != null }
            found?.javaClass?.simpleName == name
        }
        // await fails the test on timeout, so reaching this line means found was set by a matching
        // poll.
        return found!!
    }

    private fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.tap(id: Int) {
        requireView().findViewById<View>(id).performClick()
        ScreenDriver.settle(300)
    }

    private fun Fragment.awaitText(text: String): View {
        var found: View? = null
        // find skips views that are not shown and returns the first matching TextView in
        // depth-first order.
        ScreenDriver.await("\"$text\" to show") { requireView().find(text).also { found = it } != null }
        return found!!
    }

    /** Taps the control that shows [text] (a tab, a list row). */
    private fun Fragment.tapText(text: String) {
        var target: View? = awaitText(text)
        // Climbs from the matched text to the first ancestor with a click listener, or to a
        // TabView even without one; if neither exists, target ends null and the next line throws.
        while (target != null && !target.hasOnClickListeners() && target.javaClass.simpleName != "TabView") target = target.parent as? View
        target!!.performClick()
        ScreenDriver.settle(300)
    }

    /**
     * Reads the adapter's current snapshot, so the count includes loaded reviews that are not laid
     * out.
     */
    private fun RecyclerView.reviews() = (adapter as ReviewsAdapter).snapshot().items

    /**
     * Yields an empty list when catalogList is missing, its adapter is not a ConcatAdapter, or it
     * holds other than exactly one ProductListAdapter.
     */
    private fun Fragment.products() = requireView().findViewById<RecyclerView>(R.id.catalogList)?.adapter
        .let { (it as? ConcatAdapter)?.adapters?.filterIsInstance<ProductListAdapter>()?.singleOrNull()?.snapshot()?.items.orEmpty() }
}
