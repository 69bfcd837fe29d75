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
        firstName = "Olena"; lastName = "Koval"
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signedInUserUsesTheLoyaltyProgramme() {
        signIn()
        createCard()
        val main = openMain()
        main.click(R.id.profile)

        // the card's promo sections show in the profile; "all" of the coupons opens the bonus info
        main.awaitText("Coupons")
        main.clickText("Coupons", sibling = R.id.sectionAllButton)
        main.awaitFragment("BonusInfoFragment")
        assertEquals("500 ₴", main.textOf(R.id.balanceText))
        main.click(R.id.historyButton)
        main.awaitFragment("BonusHistoryFragment")
        main.awaitText("Welcome bonus")
        assertTrue(main.hasText("500 ₴"))
        main.click(R.id.imgShare)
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
        val referral = openMain("https://www.shop.example/referral-program?referral=" + LoyaltyEndpoints.referralCode(friend))
        referral.awaitFragment("ReferralFragment")
        assertEquals("FRIEND-${friend.id}-${user.id}", referral.textOf(R.id.tvCoupon))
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

    /** Signs the user in through onboarding's sign-in screen (e-mail and password). */
    private fun signIn() {
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfEmail, "olena@example.com")
        signIn.auth.type(R.id.tfPassword, "Secret-42")
        signIn.auth.click(R.id.btnSignIn)
        assertEquals(NavigationActivity::class.java.name, signIn.next())
    }

    // TODO: through CreateBonusCardFragment
    private fun createCard() {
        val token = ScreenDriver.settings.userToken()
        (URL(backend.baseUrl() + "uk_UA/user/finance/card/create").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.write("{\"token\":\"$token\"}".toByteArray())
            assertEquals(200, responseCode)
        }
    }

    /** The launcher, with [link] when given, and the main screen it opens. */
    private fun openMain(link: String? = null): NavigationActivity =
        ScreenDriver.open(ScreenDriver.launch(link?.let(Uri::parse)))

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
    private fun NavigationActivity.awaitFragment(name: String) = ScreenDriver.await(name) {
        fun visible(fm: FragmentManager): List<Fragment> = fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }
        visible(supportFragmentManager).any { it.javaClass.simpleName == name }
    }
}
