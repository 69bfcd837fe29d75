/*
 * Drives the profile's order screens end to end against the test backend. Each test seeds orders
 * straight into the shop state, signs in through ScreenDriver.openMain and opens the orders list
 * and one order's details. It then taps an action button by its label and waits on the backend
 * state or the shown text. The recipient "r1" is stored in init, before any test body runs, so
 * every order built by order() can refer to it. stopKoin after each test lets the next one start
 * its own dependency container.
 */
package ua.callelix.intertop.ui.profile

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.catalog.NavigationActivity

/** The profile's orders: the list, an order's details and what its status allows. */
@RunWith(HostRunner::class)
class OrdersTest {
    private val backend = TestBackend.fresh()
    private val shop = backend.state.shop
    private val user = backend.state.newUser().apply {
        email = "olena@example.com"; password = "Secret-42"; firstName = "Olena"; lastName = "Koval"
    }

    init {
        // Orders name their recipient by the id "r1", so it must exist before order() is called;
        // its name is what the details screen is expected to show as "Olena Koval".
        shop.recipients(user.id)["r1"] = stubs.backend.Shop.Recipient("r1", shop.defaultCity).apply { firstName = "Olena"; lastName = "Koval" }
    }

    @After
    fun tearDown() = stopKoin()

    /** An order of [positions] (one of each) in [status]. */
    private fun order(status: String, vararg positions: String) =
        shop.newOrder(user.id, "r1", positions.map { shop.newLine(it, 1) }, mapOf(), null).also { it.status = status }

    @Test
    fun listsOrdersOpensOneAndCancelsIt() {
        val placed = order("in_process", "21001-36", "21003-38")
        // Only the in_process order is opened, so the list must pick the right row out of two.
        order("delivered", "21002-40")
        val main = openOrders()
        val details = openOrder(main, placed.id)
        // The status label joins "Order " plus the order's id and the raw status string, separated
        // by a line break.
        ScreenDriver.await("the order's status") { details.statusText() == "Order ${placed.id}\nin_process" }
        assertEquals("Olena Koval", (details.viewIn(R.id.fullName) as TextView).text.toString())
        details.action("Cancel the order")

        // the sheet asks for the reason
        val sheet = ShadowDialog.getLatestDialog()
        // The cancel sheet is the latest dialog; its first reason is checked directly, and the tap
        // on tvOrderName is what the test expects to send the cancel.
        val reasons = sheet.findViewById<RadioGroup>(R.id.rgReason)
        (reasons.getChildAt(0) as RadioButton).isChecked = true
        sheet.findViewById<TextView>(R.id.tvOrderName).performClick()

        ScreenDriver.await("the order canceled") { placed.status == "canceled" }
        ScreenDriver.await("the canceled status shown") { details.statusText().endsWith("canceled") }
    }

    @Test
    fun cancelRefusedOnceTheOrderMovedOnShowsTheShopsMessage() {
        val placed = order("in_process", "21001-36")
        val details = openOrder(openOrders(), placed.id)
        details.action("Cancel the order")
        // meanwhile the order was delivered
        placed.status = "delivered"
        val sheet = ShadowDialog.getLatestDialog()
        (sheet.findViewById<RadioGroup>(R.id.rgReason).getChildAt(0) as RadioButton).isChecked = true
        sheet.findViewById<TextView>(R.id.tvOrderName).performClick()

        ScreenDriver.await("the refusal") { (details.viewIn(R.id.messageText) as TextView).text == "This order can no longer be canceled" }
        assertEquals("delivered", placed.status)
    }

    @Test
    fun payingAnUnpaidOrderOpensItsPaymentPage() {
        val unpaid = order("uncompleted", "21004-44")
        val details = openOrder(openOrders(), unpaid.id)
        details.action("Pay")

        val main = details.requireActivity() as NavigationActivity
        var page: String? = null
        // The payment page may open as an in-app WebViewFragment carrying a "url" argument or as a
        // started activity with the url as its data, so each pass checks both and stops at
        // whichever appears first.
        ScreenDriver.await("the payment page") {
            page = main.supportFragmentManager.fragments.lastOrNull { it is unnamed.WebViewFragment }?.requireArguments()?.getString("url")
                ?: org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString()
            page != null
        }
        assertEquals("https://pay.shop.example/checkout?order_id=${unpaid.id}", page)
    }

    @Test
    fun reOrderPutsTheGoodsInTheCart() {
        val canceled = order("canceled", "21002-40", "21004-44")
        val details = openOrder(openOrders(), canceled.id)
        details.action("Order again")

        // The canceled order had two positions, one of each, so the cart holds exactly two lines
        // once the re-order lands; the set comparison ignores their order.
        ScreenDriver.await("the goods in the cart") { shop.cart(user.id).lines.size == 2 }
        assertEquals(setOf("21002-40", "21004-44"), shop.cart(user.id).lines.map { it.positionId }.toSet())
        ScreenDriver.await("the message") { details.viewIn(R.id.messageText).let { (it as TextView).text.contains("cart") } }
    }

    @Test
    fun reviewsTheSellerOfADeliveredOrder() {
        val delivered = order("delivered", "21003-38")
        val details = openOrder(openOrders(), delivered.id)
        details.action("Review the seller")
        val review = (details.requireActivity() as NavigationActivity).awaitShown("SellerReviewFragment")
        // The review screen is expected to name seller "partner-7", the same seller whose stored
        // reviews are read after sending.
        assertEquals(shop.sellers.getValue("partner-7").label(), (review.viewIn(R.id.sellerName) as TextView).text)
        (review.viewIn(R.id.ratingBar) as android.widget.RatingBar).rating = 4f
        (review.viewIn(R.id.messageField) as android.widget.EditText).setText("Quick delivery")
        review.clickIn(R.id.sendButton)

        (review.requireActivity() as NavigationActivity).awaitShown("SellerFeedbackThankFragment")
        val kept = backend.state.reviews.of(shop.sellers.getValue("partner-7").id()).single()
        assertEquals(delivered.id, kept.orderId())
        // A rating bar set to 4f is kept by the backend as the string "4" under the "seller" key.
        assertEquals(mapOf("seller" to "4"), kept.ratings())
        assertEquals("Quick delivery", kept.message())
    }

    /**
     * Reaches the orders list from the main screen's profile and returns the activity once
     * OrdersFragment is the shown screen.
     */
    private fun openOrders(): NavigationActivity {
        val main = openProfile(ScreenDriver.openMain(user))
        main.click(R.id.orders)
        main.awaitShown("OrdersFragment")
        return main
    }

    /** Taps the order's row in the list; returns its details screen. */
    private fun openOrder(main: NavigationActivity, id: String): androidx.fragment.app.Fragment {
        val list = main.awaitShown("OrdersFragment").viewIn(R.id.ordersRecycleView) as RecyclerView
        // Rows are matched by their tag holding the order id; the wait covers the list loading
        // before the row is tapped.
        ScreenDriver.await("order $id listed") { (0 until list.childCount).any { list.getChildAt(it).tag == id } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.tag == id }.performClick()
        return main.awaitShown("OrderDetailsFragment")
    }

    private fun androidx.fragment.app.Fragment.statusText(): String = (viewIn(R.id.statusText) as TextView).text.toString()

    /** Taps the order's action button named [label]. */
    private fun androidx.fragment.app.Fragment.action(label: String) {
        val actions = viewIn(R.id.actionsLayout) as android.view.ViewGroup
        // Buttons are matched by exact text, and every child of actionsLayout is cast to TextView,
        // so a child of any other type fails the cast.
        ScreenDriver.await("action $label") { (0 until actions.childCount).any { (actions.getChildAt(it) as TextView).text == label } }
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }.first { it.text == label }.performClick()
        ScreenDriver.settle(300)
    }
}
