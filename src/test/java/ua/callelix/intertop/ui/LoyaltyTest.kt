/*
 * Runs a signed-in user with a confirmed phone through the bonus card and what it unlocks, against
 * a fresh test backend. Most tests first fill the card form, opened by a deep link, then use the
 * profile's promo sections, the bonus info and history, a challenge, mystery boxes, certificates,
 * referral links, the launcher shortcut and the install referrer. Screens are found by fragment
 * class name across the whole fragment tree, and views by walking the window's view tree. Each
 * wait goes through ScreenDriver. Server-side effects are checked in the backend's request log or
 * state, or by fetching an endpoint directly with the user's session token.
 */
package ua.callelix.intertop.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.ScreenDriver.shownView
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.splash.SystemActivity
import ua.callelix.intertop.ui.views.input.label.PhoneTextField
import stubs.backend.LoyaltyEndpoints
import stubs.installreferrer.PlayInstallReferrerService

/** The loyalty programme of a signed-in user: the bonus card, its promos, certificates and the referral page. */
@RunWith(HostRunner::class)
class LoyaltyTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply {
        email = "olena@example.com"; password = "Secret-42"; phone = "380671234567"; phoneConfirmed = true
    }

    /** A certificate's or discount's last day as the screens show it. */
    private val validUntil = Regex("Valid until \\d\\d\\.\\d\\d\\.\\d{4}")

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signedInUserUsesTheLoyaltyProgramme() {
        val main = ScreenDriver.openMain(user)
        main.fillCardForm()
        main.awaitClosed("CreateBonusCardFragment")
        // The name typed into the form reached the server's user.
        assertEquals("Olena", user.firstName)

        // the card's promo sections show in the profile; "all" of the coupons opens the bonus info
        main.awaitText("Coupons")
        // Taps the "all" button beside the Coupons heading, not the heading itself.
        main.clickText("Coupons", sibling = R.id.sectionAllButton)
        main.awaitFragment("BonusInfoFragment")
        assertEquals("500 ₴", main.textOf(R.id.balanceText))
        main.click(R.id.historyButton)
        main.awaitFragment("BonusHistoryFragment")
        main.awaitText("Welcome bonus")
        assertTrue(main.hasText("500 ₴"))
        main.click(R.id.img_share)
        main.click(R.id.closeButton)

        // a locked challenge is unlocked, then opens
        main.clickText("Three orders in a month")
        main.awaitFragment("ChallengeFragment")
        // Opening the locked challenge sent the POST that unlocks it.
        assertTrue(backend.requests().any { it.method == "POST" && it.path.endsWith("card/challenge/challenge-3/unlock") })
        main.click(R.id.actionButton)

        // a mystery box is bought with the card's bonuses
        main.buyPromo("Small mystery box")
        main.awaitText("Small mystery box is yours")
        main.click(R.id.closeButton)
        main.clickText("Coupons", sibling = R.id.sectionAllButton)
        // The balance went from 500 ₴ to 400 ₴, so the box cost 100 in bonuses.
        assertEquals("400 ₴", main.awaitBalance("400 ₴"))
        main.click(R.id.closeButton)

        // the certificates: none yet; a scanned certificate's code adds it
        main.click(R.id.certificates)
        main.awaitFragment("MyCertificatesFragment")
        // The certificate is added through the scanner's result, not typed.
        addScannedCertificate(main, "GIFT-1000-4412")
        main.awaitText("GIFT-1000-4412")

        // a friend's referral link opens the referral page with the coupon it brings
        val friend = backend.state.newUser().apply { firstName = "Taras" }
        // The referral code is made from the friend's account; the coupon shown below pairs the
        // friend's id with the user's.
        main.openLink("https://www.shop.example/referral-program?referral=" + LoyaltyEndpoints.referralCode(friend))
        main.awaitFragment("ReferralFragment")
        assertEquals("FRIEND-${friend.id}-${user.id}", main.textOf(R.id.tvCoupon))
    }

    @Test
    fun bonusHistoryTabsShowTheActiveSpentAndPendingEntries() {
        val main = ScreenDriver.openMain(user)
        main.fillCardForm()
        main.awaitClosed("CreateBonusCardFragment")
        // bonuses spent on a mystery box, and an order awaiting payment, whose bonus is pending
        main.buyPromo("Small mystery box")
        main.awaitText("Small mystery box is yours")
        main.click(R.id.closeButton)
        val shop = backend.state.shop
        // An order left uncompleted gives the pending entry in the history.
        shop.newOrder(user.id, "r1", listOf(shop.newLine("21003-38", 1)), mapOf(), null).also { it.status = "uncompleted" }

        main.clickText("Coupons", sibling = R.id.sectionAllButton)
        main.awaitFragment("BonusInfoFragment")
        main.click(R.id.historyButton)
        main.awaitFragment("BonusHistoryFragment")
        // The server's history labels grouped by status, read before the tabs are checked.
        val history = serverHistory()
        val tabs = main.views().first { it.id == R.id.tabs } as TabLayout
        // Tab 0 shows "active", tab 1 "inactive" and tab 2 "spend"; their titles are Active,
        // Pending and Spent.
        for ((index, status) in listOf("active", "inactive", "spend").withIndex()) {
            tabs.getTabAt(index)!!.view.performClick()
            // The shown labels must equal the server's labels for that status, in the same order.
            ScreenDriver.await("the $status entries ${history[status]}") { main.listed() == history[status] }
        }
        assertEquals(listOf("Active", "Pending", "Spent"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun bonusCardShortcutShowsTheCard() {
        // the user got the card in an earlier run of the app, which the system has since ended
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfEmail, user.email)
        signIn.auth.type(R.id.tfPassword, user.password)
        signIn.auth.click(R.id.btnSignIn)
        // The main screen is built from the intent that the sign-in started, as after a real
        // sign-in.
        val earlier = Robolectric.buildActivity(NavigationActivity::class.java, signIn.nextIntent()).setup()
        earlier.get().fillCardForm()
        earlier.get().awaitClosed("CreateBonusCardFragment")
        // The earlier main screen is destroyed, so the shortcut below has to start a new one.
        earlier.pause().stop().destroy()

        // the launcher's "bonus" shortcut
        val app = RuntimeEnvironment.getApplication()
        // The start screen with the "bonus" shortcut extra starts the main screen, taken here from
        // the next started intent.
        Robolectric.buildActivity(SystemActivity::class.java, Intent(app, SystemActivity::class.java).putExtra("shortcut", "bonus")).setup()
        val main = ScreenDriver.open<NavigationActivity>(ScreenDriver.nextStarted())
        main.awaitFragment("BonusCardFragment")
        // The number is shown in groups of four, so "1234567812345678" reads "1234 5678 1234
        // 5678".
        assertEquals(serverCardNumber().chunked(4).joinToString(" "), main.textOf(R.id.cardNumberText))
        // The barcode counts only once its image view has a drawable.
        assertTrue(main.views().any { it.id == R.id.barcodeImage && (it as ImageView).drawable != null })
    }

    @Test
    fun couponOpensItsOfferPage() {
        val main = openPromo("-10% on shoes", "CouponFragment")
        assertEquals("Price: 300 ₴", main.textOf(R.id.priceText))
        main.click(R.id.couponActionButton)
        main.awaitWebPage("https://www.shop.example/shoes")
    }

    @Test
    fun userWithNamesGetsTheCardTheirPhoneShownAfterTheMasksCode() {
        user.firstName = "Olena"; user.lastName = "Koval"; user.phone = "380503216549"
        val main = ScreenDriver.openMain(user)
        main.fillCardForm {
            val phone = main.findViewById<PhoneTextField>(R.id.phoneField)
            // The form prefills the user's phone: 380503216549 reads "+380 (50) 321-65-49" as
            // prefix plus field text.
            ScreenDriver.await("the user's phone") { phone.findViewById<TextView>(R.id.prefix).text.toString() + phone.text == "+380 (50) 321-65-49" }
        }
        main.awaitClosed("CreateBonusCardFragment")
        assertTrue(user.cardNumber != null)
    }

    @Test
    fun discountShowsItsTermsAndDateAndOpensItsOfferPage() {
        val main = openPromo("Sport week", "DiscountFragment")
        assertEquals("Up to 30% off sportswear", main.textOf(R.id.termsText))
        // The date must match the "Valid until" form given at the top.
        assertTrue(main.textOf(R.id.tvDate).matches(validUntil))
        main.click(R.id.buttonTitle)
        main.awaitWebPage("https://www.shop.example/sport")
    }

    /** The card got, the profile's promo [title] tapped: its screen [name]. */
    private fun openPromo(title: String, name: String): NavigationActivity {
        val main = ScreenDriver.openMain(user)
        main.fillCardForm()
        main.awaitClosed("CreateBonusCardFragment")
        main.clickText(title)
        main.awaitFragment(name)
        return main
    }

    /** The offer's page: in a custom tab, or where the device has none, in the app's WebView. */
    private fun NavigationActivity.awaitWebPage(url: String) {
        awaitFragment("WebViewFragment")
        // The last WebView screen anywhere in the fragment tree must carry [url] as its "url"
        // argument.
        assertEquals(url, fragments().last { it is unnamed.WebViewFragment }.requireArguments().getString("url"))
    }

    @Test
    fun cardNeedsAConfirmedPhone() {
        user.phoneConfirmed = false
        val main = ScreenDriver.openMain(user)
        main.fillCardForm()

        // Without a confirmed phone the form ends on this message.
        main.awaitText("Confirm your phone to get a bonus card")
        // The card's promos are never requested without a card.
        assertTrue(backend.requests().none { it.path.endsWith("user/finance/card/promos") })
    }

    @Test
    fun cardFormRefusesDigitsInTheSurname() {
        val main = ScreenDriver.openMain(user)
        main.openLink("https://www.shop.example/account/get_bonus_card_click")
        main.awaitFragment("CreateBonusCardFragment")
        main.type(R.id.nameField, "Olena")
        main.type(R.id.surnameField, "Koval2")

        // A digit in the surname puts the field in its error state and keeps "continue" off.
        assertTrue(main.shownView<unnamed.InputController>(R.id.surnameField).hasError)
        assertTrue(!main.shownView<View>(R.id.continueButton).isEnabled)
    }

    @Test
    fun promoCostingMoreThanTheBalanceIsRefused() {
        val main = ScreenDriver.openMain(user)
        main.fillCardForm()
        main.awaitClosed("CreateBonusCardFragment")

        main.buyPromo("Grand mystery box")
        // The balance of 500 is below the cost of 5000, so the purchase is refused with both
        // numbers shown.
        main.awaitText("Not enough bonuses: 500 of 5000")
        assertTrue(main.views().none { it.id == R.id.successContainer && it.isShown })
        main.click(R.id.closeButton)
        main.clickText("Coupons", sibling = R.id.sectionAllButton)
        // A refused purchase leaves the balance as it was.
        main.awaitBalance("500 ₴")
    }

    @Test
    fun refusedCertificateCodeShowsTheServersMessage() {
        val main = openFromProfile(R.id.certificates, "MyCertificatesFragment")
        addScannedCertificate(main, "GIFT-0000-0000")

        // The server's refusal is shown as it came.
        main.awaitText("No certificate with the code GIFT-0000-0000")
        // No certificate number shows after the refusal.
        assertTrue(main.views().none { it.id == R.id.numberText && it.isShown })
    }

    @Test
    fun certificatesShowTheirExpiryDates() {
        val main = openFromProfile(R.id.certificates, "MyCertificatesFragment")
        addScannedCertificate(main, "GIFT-0500-7731")
        addScannedCertificate(main, "GIFT-2000-9058")

        // Both certificates show an expiry date in the expected form.
        ScreenDriver.await("two expiry dates") {
            main.views().filter { it.id == R.id.dateText && it.isShown }.map { (it as TextView).text.toString() }
                .count { it.matches(validUntil) } == 2
        }
    }

    @Test
    fun installReferrerOpensTheReferralPage() {
        val friend = backend.state.newUser()
        val main = ScreenDriver.openMain(user)
        // the app was installed from a friend's link: Play keeps the link's referrer for the install
        val link = "https://www.shop.example/referral-program?referral=" + LoyaltyEndpoints.referralCode(friend)
        // The referrer carries the link as appRedirectLink; its install time is one minute before
        // now, in seconds.
        installPlayStore(PlayInstallReferrerService("utm_source=referral&appRedirectLink=$link", System.currentTimeMillis() / 1000 - 60))

        val intent = ScreenDriver.launch()
        // The launch intent's data is the link taken from the referrer.
        assertEquals(link, intent.dataString)
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, intent)
        main.awaitFragment("ReferralFragment")
        assertEquals("FRIEND-${friend.id}-${user.id}", main.textOf(R.id.tvCoupon))
    }

    @Test
    fun inviterSharesTheReferralLink() {
        val main = openFromProfile(R.id.referralBenefit, "ReferralFragment")
        // The inviter's bonus as the referral page shows it.
        assertEquals("200", main.textOf(R.id.tvBarkerBonus))
        main.click(R.id.btnReferralLink)

        val chooser = ScreenDriver.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The deprecated getParcelableExtra still reads the wrapped intent here.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val link = "https://www.shop.example/referral-program?referral=" + LoyaltyEndpoints.referralCode(user)
        // The shared text ends with the inviter's own referral link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }

    /** The main screen with the profile's row [row] tapped and its screen [name] shown. */
    private fun openFromProfile(row: Int, name: String): NavigationActivity {
        val main = ScreenDriver.openMain(user)
        main.click(R.id.profile)
        main.click(row)
        main.awaitFragment(name)
        return main
    }

    /** The number of the user's card, as the server has it. */
    private fun serverCardNumber(): String {
        // The key of the last session mapped to the user, in the map's order; it authenticates the
        // direct request below.
        val token = backend.state.sessions.entries.last { it.value == user.id }.key
        // A blocking GET straight to the backend, outside the app, so the expected value does not
        // depend on the screen.
        val answer = URL(backend.baseUrl() + "uk_UA/user/finance/card?token=" + token).readText()
        // The number sits at data.card.number in the answer.
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data").getAsJsonObject("card").get("number").asString
    }

    /** The labels of the card's history, by status, as the server has them. */
    private fun serverHistory(): Map<String, List<String>> {
        val token = backend.state.sessions.entries.last { it.value == user.id }.key
        val answer = URL(backend.baseUrl() + "uk_UA/user/finance/card/history?token=" + token).readText()
        // Labels keep the server's order within each status.
        return JsonParser.parseString(answer).asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
            .groupBy({ it.get("status").asString }, { it.get("label").asString })
    }

    /** The labels of the bonus history's shown entries. */
    private fun Activity.listed(): List<String> =
        views().filter { it.id == R.id.labelText && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /** Buys the promo [label] of the profile's sections with the card's bonuses. */
    private fun NavigationActivity.buyPromo(label: String) {
        clickText(label)
        awaitFragment("PromoMysteryFragment")
        click(R.id.actionText)
    }

    /** The Play Store on the device, with [service] as its install referrer service. */
    private fun installPlayStore(service: PlayInstallReferrerService) {
        val app = RuntimeEnvironment.getApplication()
        // Registers the Play Store package, its referrer service and the service's intent filter
        // so that the app's bind to the referrer action resolves.
        val component = ComponentName(PlayInstallReferrerService.PACKAGE, PlayInstallReferrerService.SERVICE)
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = PlayInstallReferrerService.PACKAGE
                @Suppress("DEPRECATION")
                versionCode = PlayInstallReferrerService.VERSION_CODE
                applicationInfo = ApplicationInfo().apply { packageName = PlayInstallReferrerService.PACKAGE }
            })
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter(PlayInstallReferrerService.ACTION))
        }
        // as on Android, unbinding (the library's endConnection) tells the connection nothing
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // Binding the referrer intent hands back [service] for that component.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(PlayInstallReferrerService.ACTION).setComponent(component), component, service)
    }

    /**
     * The profile's get-bonus-card link opens the card form: the name typed in, the phone the user's
     * own ([shown] checks the form first), then "continue".
     */
    private fun NavigationActivity.fillCardForm(shown: () -> Unit = {}) {
        // The form opens from the deep link, so no profile tapping is needed.
        openLink("https://www.shop.example/account/get_bonus_card_click")
        awaitFragment("CreateBonusCardFragment")
        // [shown] runs before any typing, so it sees the form as it first loads, prefilled fields
        // included.
        shown()
        type(R.id.nameField, "Olena")
        type(R.id.surnameField, "Koval")
        // Continue turns on only once the form's fields are valid, so the test waits for it.
        ScreenDriver.await("continue to be on") { findViewById<View>(R.id.continueButton).isEnabled }
        click(R.id.continueButton)
    }

    /** The certificates screen's scanner icon; the scanner (the camera is the device's) hands back [code]. */
    private fun addScannedCertificate(main: NavigationActivity, code: String) {
        main.click(R.id.right_icon)
        // The certificates screen started the scanner for a result; the check confirms it is the
        // barcode scanner.
        val scanner = shadowOf(main).nextStartedActivityForResult
        assertTrue(scanner.intent.component!!.className.endsWith("BarcodeScannerActivity"))
        // Hands back [code] under "barcode_scanner_result", as the scanner would.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("barcode_scanner_result", code))
        ScreenDriver.settle(200)
    }

    private fun NavigationActivity.awaitBalance(balance: String): String {
        awaitFragment("BonusInfoFragment")
        ScreenDriver.await("the balance $balance") { views().any { it.id == R.id.balanceText && it.isShown && (it as TextView).text == balance } }
        return balance
    }

    /** The launcher with [link]: the main screen (singleTask) takes it as its new intent. */
    private fun NavigationActivity.openLink(link: String) {
        val intent = ScreenDriver.launch(Uri.parse(link))
        // The launcher's intent must target the main screen for it to take the link as a new
        // intent.
        assertEquals(NavigationActivity::class.java.name, intent.component?.className)
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(this, intent)
        ScreenDriver.settle(200)
    }

    private fun Activity.views(): Sequence<View> {
        // A lazy depth-first walk from the window's decor view; views in other windows, such as
        // dialogs, are not reached.
        fun walk(view: View): Sequence<View> = sequence {
            yield(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(walk(view.getChildAt(i)))
        }
        return walk(window.decorView)
    }

    private fun Activity.shownTexts(text: String) =
        views().filter { it is TextView && it.isShown && it.text.toString() == text }

    private fun Activity.hasText(text: String) = shownTexts(text).any()

    private fun Activity.awaitText(text: String) = ScreenDriver.await("\"$text\" to show") { hasText(text) }

    /** Taps the shown text (or the clickable view that holds it); with [sibling], the view of that id beside it. */
    private fun Activity.clickText(text: String, sibling: Int? = null) {
        awaitText(text)
        var view: View = shownTexts(text).first()
        if (sibling != null) {
            // The sibling is looked up under the text's parent.
            view = (view.parent as View).findViewById(sibling)
        }
        // Climbs from the view to the nearest ancestor with a click listener, since the text often
        // sits inside a clickable row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        ScreenDriver.settle(200)
    }

    private fun Activity.textOf(id: Int): String {
        // Waits for a shown view of [id] with non-empty text; the cast assumes that view is a
        // TextView.
        ScreenDriver.await("a text in ${resources.getResourceEntryName(id)}") {
            views().any { it.id == id && it.isShown && (it as TextView).text.isNotEmpty() }
        }
        return (views().first { it.id == id && it.isShown } as TextView).text.toString()
    }

    private fun NavigationActivity.fragments(): List<Fragment> {
        // Takes in every fragment, those nested in child fragment managers included, whatever
        // their visibility.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(supportFragmentManager)
    }

    /**
     * Waits until no fragment of that class name is left anywhere in the tree.
     */
    private fun NavigationActivity.awaitClosed(name: String) = ScreenDriver.await("$name to close") {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        all(supportFragmentManager).none { it.javaClass.simpleName == name }
    }

    /** Waits for the screen [name] to show in the main screen's current tab. */
    private fun NavigationActivity.awaitFragment(name: String) {
        // Keeps only visible fragments, and looks into child managers only under visible ones.
        fun visible(fm: FragmentManager): List<Fragment> = fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }
        ScreenDriver.settle { visible(supportFragmentManager).any { it.javaClass.simpleName == name } }
        // The assertion after the settle lists the visible screens, so a failure shows what was on
        // screen instead.
        assertTrue("$name, not ${visible(supportFragmentManager).map { it.javaClass.simpleName }}",
            visible(supportFragmentManager).any { it.javaClass.simpleName == name })
    }
}
