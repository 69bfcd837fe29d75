package ua.callelix.intertop.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Shop
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.awaitFragment
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.shown
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.checkout.CheckOutActivity
import unnamed.CartFragment
import unnamed.WebViewFragment

/**
 * The cart tab and the checkout, from the main screen: the cart's items and totals, a quantity
 * changed, an item removed or put in the wishlist, the checkout's recipient, delivery, payment and
 * promo code, the order placed and paid, and the refusals on the way.
 */
@RunWith(HostRunner::class)
class CartCheckoutTest {
    private val backend = TestBackend.fresh()
    private val shop = backend.state.shop
    private val user = backend.state.newUser().apply { email = "taras@example.com"; password = "Secret-42" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cartToPlacedAndPaidOrder() {
        // chelsea boots (4599) twice and court sneakers (2499), both sold by the shop itself
        putInCart("21002-41", 2)
        putInCart("21009-38", 1)
        val main = ScreenDriver.openMain(user)
        val cart = openCart(main)
        awaitText(main, "Leather chelsea boots")
        assertEquals("Price: 11 697 ₴", totalShown(main, "11 697"))

        // the boots' editor: three instead of two; the total follows
        clickIn(itemRow(main, "Leather chelsea boots"), R.id.imageTitle)
        main.awaitTabFragment("CartEditProductFragment")
        main.findViewById<RadioGroup>(R.id.rgQuantity).children.single { (it as RadioButton).text == "3" }.performClick()
        main.click(R.id.llCheckout)
        totalShown(main, "16 296")
        main.onBackPressedDispatcher.onBackPressed()
        ScreenDriver.settle(300)

        // the sneakers leave the cart after the question
        clickIn(itemRow(main, "Court sneakers"), R.id.closeButton)
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.dialog_yes_button).performClick()
        assertEquals("Price: 13 797 ₴", totalShown(main, "13 797"))
        assertEquals(1, shop.cart(user.id).lines.size)

        // the checkout: the first recipient's form opens by itself
        main.click(R.id.checkoutButton)
        val checkoutIntent = ScreenDriver.nextStarted()
        val opened = Robolectric.buildActivity(CheckOutActivity::class.java, checkoutIntent).setup()
        val checkout = opened.get()
        checkout.awaitFragment("AddressFragment")
        typeField(checkout, R.id.lastNameField, "Shevchenko")
        typeField(checkout, R.id.firstNameField, "Taras")
        checkout.click(R.id.saveRecipientButton)
        checkout.awaitFragment("PreOrderFragment")
        awaitText(checkout, "Taras  Shevchenko")
        awaitText(checkout, "Kyiv")
        assertEquals(listOf("Taras"), shop.recipients(user.id).values.map { it.firstName })

        // delivery: the parcel post's office in the recipient's city
        clickText(checkout, "Delivery")
        checkout.awaitFragment("DeliveryTypesFragment")
        clickText(checkout, "Parcel post: Post office")
        checkout.click(R.id.btnApply)
        checkout.awaitFragment("DeliveryServiceOfficesFragment")
        clickText(checkout, "Office No. 7, 22 Garden St.")
        checkout.awaitFragment("DeliveryTypesFragment")
        checkout.click(R.id.btnDropDownDelivery)
        checkout.awaitFragment("PreOrderFragment")
        awaitText(checkout, "13 857")
        assertEquals("13 857 ₴", checkout.shown(R.id.totalPriceTxt))

        // payment: online by card
        clickText(checkout, "Payment")
        checkout.awaitFragment("PaymentTypesFragment")
        clickText(checkout, "Card online")
        checkout.onBackPressedDispatcher.onBackPressed()
        checkout.awaitFragment("PreOrderFragment")

        // the promo code takes 10 % off the goods
        clickText(checkout, "Promo code")
        checkout.awaitFragment("PromoCodeFragment")
        clickText(checkout, "WINTER10")
        checkout.awaitFragment("PreOrderFragment")
        awaitText(checkout, "12 477")

        // the confirmation places the order, whose payment page opens outside the app
        checkout.click(R.id.submitBtn)
        checkout.awaitFragment("OrderConfirmationFragment")
        checkout.click(R.id.confirmButton)
        ScreenDriver.await("the order") { shop.orders.isNotEmpty() }
        val order = shop.orders.values.single()
        assertEquals(listOf("21002-41"), order.lines.map { it.positionId })
        assertEquals(
            Shop.Choice("warehouse", "parcel-post-2", "card_online", "WINTER10", 0),
            order.choices.values.single()
        )
        // the page opens in a custom tab, or in the app's WebView where there is none
        ScreenDriver.settle(500)
        val page = checkout.supportFragmentManager.fragments.lastOrNull { it is WebViewFragment }
            ?.requireArguments()?.getString("url") ?: ScreenDriver.nextStarted().dataString
        assertEquals("https://pay.shop.example/checkout?order_id=${order.id}", page)
        assertTrue(shop.cart(user.id).lines.isEmpty())

        // the paid page's link back: the order's success screen, done returns to the cart, now empty
        openLink(opened, "https://app.onelink.example/purchase?order_id=${order.id}&success=1")
        checkout.awaitFragment("OrderFragment")
        assertEquals(checkout.getString(R.string.label_payment_success), checkout.shown(R.id.titleText))
        checkout.click(R.id.primaryButton)
        assertTrue(checkout.isFinishing)
        shadowOf(main).receiveResult(checkoutIntent, Activity.RESULT_OK, shadowOf(checkout).resultIntent)
        awaitText(main, "The cart is empty")
        assertFalse(textShown(cart.requireView(), "Leather chelsea boots"))
    }

    @Test
    fun cartItemsHeartPutsItsSizeInTheWishlist() {
        putInCart("21002-41", 1)
        val main = ScreenDriver.openMain(user)
        openCart(main)
        val row = itemRow(main, "Leather chelsea boots")
        clickIn(row, R.id.wishButton)
        ScreenDriver.await("the size in the wishlist") { backend.state.favourites.of(user.id).wishlist.keys == setOf("21002-41") }

        // the cart loaded again shows the item as in the wishlist: its heart takes no more taps
        ScreenDriver.await("the item marked") {
            val shown = findText(main.window.decorView, "Leather chelsea boots")?.let { rowOf(it) }
            shown != null && shown !== row && !shown.findViewById<View>(R.id.wishButton).hasOnClickListeners()
        }
        assertEquals(listOf("21002-41"), shop.cart(user.id).lines.map { it.positionId })
    }

    @Test
    fun refusedPromoCodeShowsTheServersMessageAndKeepsTheTotal() {
        val checkout = preOrderOfTheBoots()

        clickText(checkout, "Promo code")
        checkout.awaitFragment("PromoCodeFragment")
        clickText(checkout, "BIG15")
        checkout.awaitFragment("PreOrderFragment")

        assertEquals("The promo code BIG15 applies to orders from 20000 ₴", checkout.shown(R.id.messageLabel))
        awaitText(checkout, "4 599")
    }

    @Test
    fun bonusesBeyondTheirLimitAreRefusedAndOnesWithinComeOffThePreOrder() {
        val checkout = preOrderOfTheBoots()

        // bonuses pay up to 20 % of the goods: 919
        clickText(checkout, "Payment")
        checkout.awaitFragment("PaymentTypesFragment")
        typeField(checkout, R.id.bonusAmountField, "920")
        checkout.click(R.id.continueButton)
        assertEquals(checkout.getString(R.string.error_invalid_balance_amount), checkout.shown(R.id.amountError))
        checkout.awaitFragment("PaymentTypesFragment")

        typeField(checkout, R.id.bonusAmountField, "500")
        checkout.click(R.id.continueButton)
        checkout.awaitFragment("PreOrderFragment")
        awaitText(checkout, "4 099")
    }

    @Test
    fun recipientWithoutLastNameIsRefused() {
        putInCart("21002-41", 1)
        val checkout = openCheckout(ScreenDriver.openMain(user))
        checkout.awaitFragment("AddressFragment")
        typeField(checkout, R.id.firstNameField, "Taras")
        checkout.click(R.id.saveRecipientButton)
        checkout.awaitFragment("PreOrderFragment")

        assertEquals("The recipient's first and last name are required", checkout.shown(R.id.messageLabel))
        assertTrue(shop.recipients(user.id).isEmpty())
    }

    @Test
    fun anotherRecipientEditedOnTheWayGetsTheOrder() {
        putInCart("21002-41", 1)
        shop.recipients(user.id)["r1"] = Shop.Recipient("r1", shop.defaultCity).apply { firstName = "Taras"; lastName = "Shevchenko" }
        val checkout = openCheckout(ScreenDriver.openMain(user))
        awaitText(checkout, "Taras  Shevchenko")

        // another recipient, then a slip in her name mended
        checkout.click(R.id.changeButton)
        checkout.awaitFragment("AddressFragment")
        typeField(checkout, R.id.lastNameField, "Kovalenko")
        typeField(checkout, R.id.firstNameField, "Olna")
        checkout.click(R.id.saveRecipientButton)
        awaitText(checkout, "Olna  Kovalenko")
        checkout.click(R.id.editButton)
        checkout.awaitFragment("AddressFragment")
        typeField(checkout, R.id.lastNameField, "Kovalenko")
        typeField(checkout, R.id.firstNameField, "Olena")
        checkout.click(R.id.saveRecipientButton)
        awaitText(checkout, "Olena  Kovalenko")

        checkout.click(R.id.submitBtn)
        checkout.awaitFragment("OrderConfirmationFragment")
        checkout.click(R.id.confirmButton)
        ScreenDriver.await("the order") { shop.orders.isNotEmpty() }
        val recipient = shop.recipients(user.id).getValue(shop.orders.values.single().recipientId)
        assertEquals(listOf("Olena", "Kovalenko"), listOf(recipient.firstName, recipient.lastName))
        assertEquals(2, shop.recipients(user.id).size)
    }

    @Test
    fun guestIsSentToSignInBeforeTheCheckout() {
        val main = ScreenDriver.openMainAsGuest()
        openCart(main)
        main.click(R.id.checkoutButton)

        assertEquals(AuthActivity::class.java.name, ScreenDriver.nextStarted().component?.className)
        assertTrue(ScreenDriver.settings.prefs.getBoolean("open_checkout", false))
    }

    /** The checkout of one pair of boots (4 599) for a saved recipient, at its pre-order. */
    private fun preOrderOfTheBoots(): CheckOutActivity {
        putInCart("21002-41", 1)
        shop.recipients(user.id)["r1"] = Shop.Recipient("r1", shop.defaultCity).apply { firstName = "Taras"; lastName = "Shevchenko" }
        val checkout = openCheckout(ScreenDriver.openMain(user))
        checkout.awaitFragment("PreOrderFragment")
        awaitText(checkout, "4 599")
        return checkout
    }

    /** The main screen's cart tab and its checkout. */
    private fun openCheckout(main: NavigationActivity): CheckOutActivity {
        openCart(main)
        awaitText(main, "Leather chelsea boots")
        main.click(R.id.checkoutButton)
        return ScreenDriver.open(ScreenDriver.nextStarted())
    }

    private fun putInCart(position: String, quantity: Int) {
        shop.cart(user.id).lines.add(shop.newLine(position, quantity))
    }

    /** The cart tab, once its screen shows the cart. */
    private fun openCart(main: NavigationActivity): Fragment {
        main.click(R.id.cart)
        var cart: Fragment? = null
        ScreenDriver.await("the cart tab") {
            cart = main.pagerAdapter.fragmentManagerFor(2)?.fragments?.firstOrNull { it is CartFragment && it.isResumed }
            cart != null
        }
        return cart!!
    }

    private fun NavigationActivity.awaitTabFragment(name: String) = ScreenDriver.await(name) {
        pagerAdapter.fragmentManagerFor(2)?.fragments?.lastOrNull { it.isVisible }?.javaClass?.simpleName == name
    }

    /** The cart's total once it shows [amount]. */
    private fun totalShown(main: Activity, amount: String): String {
        ScreenDriver.await("the total $amount") {
            main.findViewById<TextView>(R.id.cartTotalValue)?.let { it.isShown && it.text.contains(amount) } == true
        }
        return main.findViewById<TextView>(R.id.cartTotalValue).text.toString()
    }

    /** The cart item row that shows [label]. */
    private fun itemRow(main: Activity, label: String): View {
        var row: View? = null
        ScreenDriver.await("the item $label") {
            row = findText(main.window.decorView, label)?.let { rowOf(it) }
            row != null
        }
        return row!!
    }

    private fun rowOf(view: View): View? {
        var v: View? = view
        while (v != null && v.findViewById<View>(R.id.closeButton) == null) v = v.parent as? View
        return v
    }

    private fun clickIn(row: View, id: Int) {
        val view = row.findViewById<View>(id)
        assertTrue("${row.resources.getResourceEntryName(id)} shown", view.isShown)
        view.performClick()
        ScreenDriver.settle(300)
    }

    private fun typeField(activity: Activity, id: Int, text: String) {
        activity.findViewById<AppCompatEditText>(id).setText(text)
        ScreenDriver.settle(100)
    }

    private fun awaitText(activity: Activity, text: String) =
        ScreenDriver.await("\"$text\" to show") { findText(activity.window.decorView, text) != null }

    private fun textShown(root: View, text: String) = findText(root, text) != null

    /** A shown view whose text contains [text], the last one in the tree (the screen on top). */
    private fun findText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is ViewGroup) {
            for (i in root.childCount - 1 downTo 0) findText(root.getChildAt(i), text)?.let { return it }
        }
        return if (root is TextView && root.text.toString().contains(text)) root else null
    }

    /** Taps the shown text, or the row that holds it when the text itself takes no taps. */
    private fun clickText(activity: Activity, text: String) {
        var view: View? = null
        ScreenDriver.await("\"$text\" to show") { findText(activity.window.decorView, text).also { view = it } != null }
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view!!).performClick()
        ScreenDriver.settle(300)
    }

    /**
     * [url] opened as the system opens a link: the activity the manifest gives it to, when it is
     * open and single in its task, gets it as a new intent.
     */
    private fun openLink(open: ActivityController<CheckOutActivity>, url: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = open.get().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(listOf(CheckOutActivity::class.java.name, ActivityInfo.LAUNCH_SINGLE_TASK), listOf(target.name, target.launchMode))
        open.newIntent(link)
        ScreenDriver.settle(300)
    }
}
