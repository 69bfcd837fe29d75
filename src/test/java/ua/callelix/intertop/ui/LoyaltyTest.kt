package ua.callelix.intertop.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.catalog.NavigationActivity
import stubs.backend.LoyaltyEndpoints

/** The loyalty programme of a signed-in user: the bonus card, its promos, certificates and the referral page. */
@RunWith(HostRunner::class)
class LoyaltyTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply {
        email = "olena@example.com"; password = "Secret-42"; phone = "380671234567"; phoneConfirmed = true
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signedInUserUsesTheLoyaltyProgramme() {
        val main = ScreenDriver.openMain(user)
        // the profile's get-bonus-card link: the form takes the name; the phone is the confirmed one
        main.openLink("https://www.shop.example/account/get_bonus_card_click")
        main.awaitFragment("CreateBonusCardFragment")
        main.type(R.id.nameField, "Olena")
        main.type(R.id.surnameField, "Koval")
        main.click(R.id.continueButton)
        main.awaitFragment("ProfileFragment")
        assertEquals("Olena", user.firstName)

        // the card's promo sections show in the profile; "all" of the coupons opens the bonus info
        main.awaitText("Coupons")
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
        assertTrue(backend.requests().any { it.method == "POST" && it.path.endsWith("card/challenge/challenge-3/unlock") })
        main.click(R.id.actionButton)

        // a mystery box is bought with the card's bonuses
        main.clickText("Small mystery box")
        main.awaitFragment("PromoMysteryFragment")
        main.click(R.id.actionText)
        main.awaitText("Small mystery box is yours")
        main.click(R.id.closeButton)
        main.clickText("Coupons", sibling = R.id.sectionAllButton)
        assertEquals("400 ₴", main.awaitBalance("400 ₴"))
        main.click(R.id.closeButton)

        // the certificates: none yet; a scanned certificate's code adds it
        main.click(R.id.certificates)
        main.awaitFragment("MyCertificatesFragment")
        addScannedCertificate(main, "GIFT-1000-4412")
        main.awaitText("GIFT-1000-4412")

        // a friend's referral link opens the referral page with the coupon it brings
        val friend = backend.state.newUser().apply { firstName = "Taras" }
        main.openLink("https://www.shop.example/referral-program?referral=" + LoyaltyEndpoints.referralCode(friend))
        main.awaitFragment("ReferralFragment")
        assertEquals("FRIEND-${friend.id}-${user.id}", main.textOf(R.id.tvCoupon))
    }

    /** The certificates screen's scanner icon; the scanner (the camera is the device's) hands back [code]. */
    private fun addScannedCertificate(main: NavigationActivity, code: String) {
        main.click(R.id.right_icon)
        val scanner = shadowOf(main).nextStartedActivityForResult
        assertTrue(scanner.intent.component!!.className.endsWith("BarcodeScannerActivity"))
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
        assertEquals(NavigationActivity::class.java.name, intent.component?.className)
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(this, intent)
        ScreenDriver.settle(200)
    }

    private fun Activity.views(): Sequence<View> {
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
            view = (view.parent as View).findViewById(sibling)
        }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        ScreenDriver.settle(200)
    }

    private fun Activity.textOf(id: Int): String {
        ScreenDriver.await("a text in ${resources.getResourceEntryName(id)}") {
            views().any { it.id == id && it.isShown && (it as TextView).text.isNotEmpty() }
        }
        return (views().first { it.id == id && it.isShown } as TextView).text.toString()
    }

    /** Waits for the screen [name] to show in the main screen's current tab. */
    private fun NavigationActivity.awaitFragment(name: String) {
        fun visible(fm: FragmentManager): List<Fragment> = fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }
        ScreenDriver.settle { visible(supportFragmentManager).any { it.javaClass.simpleName == name } }
        assertTrue("$name, not ${visible(supportFragmentManager).map { it.javaClass.simpleName }}",
            visible(supportFragmentManager).any { it.javaClass.simpleName == name })
    }
}
