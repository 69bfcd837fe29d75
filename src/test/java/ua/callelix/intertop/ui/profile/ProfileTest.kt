package ua.callelix.intertop.ui.profile

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import ua.callelix.intertop.ui.ScreenDriver
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.catalog.NavigationActivity
import unnamed.InputController

/** The profile tab of a signed-in user: personal data, settings and sign-out. */
@RunWith(HostRunner::class)
class ProfileTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply {
        email = "olena@example.com"; password = "Secret-42"; phone = "380671234567"; phoneConfirmed = true
        firstName = "Olena"; lastName = "Koval"
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun editedNameShowsAfterAFreshStart() {
        val main = openProfile(ScreenDriver.openMain(user))
        assertEquals("Olena Koval", main.shownIn("ProfileFragment", R.id.userName))
        val form = openForm(main)
        form.typeIn(R.id.nameField, "Oksana")
        form.clickIn(R.id.continueButton)

        ScreenDriver.await("the name saved") { user.firstName == "Oksana" }
        val again = openProfile(ScreenDriver.open(ScreenDriver.launch()))
        assertEquals("Oksana Koval", again.shownIn("ProfileFragment", R.id.userName))
    }

    @Test
    fun formRefusesDigitsInANameAndExplainsTheLockedPhone() {
        val main = openProfile(ScreenDriver.openMain(user))
        val form = openForm(main)
        // the form shows the user's data before it is edited
        assertEquals("Olena", form.requireView().findViewById<InputController>(R.id.nameField).text)
        // the stored phone after the code that the mask's prefix shows
        assertEquals("67) 123-45-67", form.requireView().findViewById<InputController>(R.id.phoneField).text)
        form.typeIn(R.id.nameField, "Olena2")

        assertTrue(form.requireView().findViewById<InputController>(R.id.nameField).hasError)
        assertTrue(!form.requireView().findViewById<View>(R.id.continueButton).isEnabled)

        // the stored phone can't be edited: a tap says why
        form.clickIn(R.id.phoneField)
        var sheet: unnamed.SelectionBottomSheet? = null
        ScreenDriver.await("the phone's explanation") {
            sheet = form.childFragmentManager.fragments.filterIsInstance<unnamed.SelectionBottomSheet>().firstOrNull { it.view?.isShown == true }
            sheet != null
        }
        assertEquals(form.getString(R.string.change_phone_message), sheet!!.message)
    }

    @Test
    fun newPhoneIsConfirmedByTheSmsCodeBeforeTheFormIsSaved() {
        user.phone = null; user.phoneConfirmed = false
        val sheet = openPhoneSheet()
        sheet.done(R.id.codeInput, backend.state.codes.getValue("380671234567"))

        ScreenDriver.await("the phone confirmed") { user.phoneConfirmed && user.phone == "380671234567" }
        ScreenDriver.await("the form saved") { backend.requests().any { it.method() == "PATCH" && it.path().endsWith("/user") } }
        ScreenDriver.await("the sheet closed") { !sheet.isAdded }
    }

    @Test
    fun wrongSmsCodeKeepsThePhoneUnconfirmed() {
        user.phone = null; user.phoneConfirmed = false
        val sheet = openPhoneSheet()
        sheet.doneWithAWrongCode()

        ScreenDriver.await("the refusal") { (sheet.viewIn(R.id.codeInputLayout) as TextView).error?.toString() == "Wrong code" }
        assertTrue(!user.phoneConfirmed)
        assertTrue(backend.requests().none { it.method() == "PATCH" && it.path().endsWith("/user") })
    }

    @Test
    fun sheetSendsANewCodeAfterAWrongOne() {
        user.phone = null; user.phoneConfirmed = false
        val sheet = openPhoneSheet()
        sheet.doneWithAWrongCode()
        ScreenDriver.await("the refusal") { !backend.state.codes.containsKey("380671234567") }

        // once the countdown is over, its row asks for a new code, which confirms the phone
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        sheet.clickIn(R.id.timerText)
        ScreenDriver.await("a new code") { backend.state.codes.containsKey("380671234567") }
        sheet.done(R.id.codeInput, backend.state.codes.getValue("380671234567"))
        ScreenDriver.await("the phone confirmed") { user.phoneConfirmed }
    }

    /**
     * The personal-data form from the profile's name, once its load from the backend is in: the
     * stored user fills the form again when that load lands, over whatever was typed before.
     */
    private fun openForm(main: NavigationActivity): Fragment {
        main.click(R.id.userName)
        val form = main.awaitShown("UserEditFragment") as unnamed.UserEditFragment
        ScreenDriver.await("the form's load") { form.viewModel.lastLoadFlow.value != null }
        ScreenDriver.settle(300) // the stored user's last emission
        return form
    }

    /** The form of a user without a phone, saved with one: its confirmation sheet, the code sent. */
    private fun openPhoneSheet(): Fragment {
        val main = openProfile(ScreenDriver.openMain(user))
        val form = openForm(main)
        form.typeIn(R.id.phoneField, "671234567")
        form.clickIn(R.id.continueButton)
        var sheet: Fragment? = null
        ScreenDriver.await("the phone sheet") {
            sheet = form.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "PhoneVerificationFragment" && it.view?.isShown == true }
            sheet != null
        }
        sheet!!.done(R.id.phoneInput, "671234567")
        ScreenDriver.await("the SMS") { backend.state.codes.containsKey("380671234567") }
        return sheet!!
    }

    /** A code other than the one sent, confirmed. */
    private fun Fragment.doneWithAWrongCode() {
        val code = backend.state.codes.getValue("380671234567")
        done(R.id.codeInput, if (code == "0000") "1111" else "0000")
    }

    /** Types [text] into the field and presses the keyboard's Done. */
    private fun Fragment.done(id: Int, text: String) {
        val field = viewIn(id) as InputController
        field.setText(text)
        field.binding.input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        ScreenDriver.settle(300)
    }

    @Test
    fun profilePagesOpenFromTheirLinks() {
        backend.state.shop.recipients(user.id).put("r1", stubs.backend.Shop.Recipient("r1", backend.state.shop.defaultCity).apply { firstName = "Olena"; lastName = "Koval" })
        // the user left the app after signing in; each link starts it again
        signInController(user).pause().stop().destroy()
        val pages = mapOf(
            "about" to ("AboutFragment" to "Version 2.94.1"),
            "support" to ("SupportFragment" to "0 800 300 000"),
            "legal" to ("LegalFragment" to "Public offer"),
            "payment-methods" to ("PaymentMethodsFragment" to "Card online"),
            "addresses" to ("DeliveryAddressesFragment" to "Olena Koval\nKyiv"))
        for ((path, page) in pages) {
            val link = ScreenDriver.launch(android.net.Uri.parse("https://shop.example/account/$path"))
            val opened = org.robolectric.Robolectric.buildActivity(NavigationActivity::class.java, link).setup()
            val rows = opened.get().awaitShown(page.first).viewIn(R.id.pageRows) as android.view.ViewGroup
            ScreenDriver.await("$path shows ${page.second}") {
                (0 until rows.childCount).any { (rows.getChildAt(it) as TextView).text.toString() == page.second }
            }
            opened.pause().stop().destroy()
        }
    }

    @Test
    fun settingsLanguageChoiceSwitchesTheLocale() {
        val main = openProfile(ScreenDriver.openMain(user))
        main.click(R.id.tvEditProfile)
        val settings = main.awaitShown("SettingsFragment")
        assertEquals("Українська", (settings.viewIn(R.id.languageValue) as TextView).text.toString())
        settings.clickIn(R.id.middleOptionLayout)
        val choice = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val languages = choice.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        (0 until languages.childCount).map { languages.getChildAt(it) as android.widget.RadioButton }
            .first { it.text == "English" }.isChecked = true

        assertEquals("English", (settings.viewIn(R.id.languageValue) as TextView).text.toString())
        ScreenDriver.await("the English site") { ScreenDriver.settings.locale == "en_UA" }
    }

    @Test
    fun favouritesRowOpensTheFavouritesTab() {
        val main = openProfile(ScreenDriver.openMain(user))
        main.awaitShown("ProfileFragment").clickIn(R.id.favorites)
        main.awaitShown("FavoriteCategoriesFragment")
        assertEquals(3, main.binding.viewPager.currentItem)
    }

    @Test
    fun settingsLogOutEndsTheSession() {
        val main = openProfile(ScreenDriver.openMain(user))
        main.click(R.id.tvEditProfile)
        val settings = main.awaitShown("SettingsFragment")
        val token = ScreenDriver.settings.sessionKey()
        settings.clickIn(R.id.bottomOptionLayout)

        ScreenDriver.await("the sign-out") { backend.requests().any { it.method() == "POST" && it.path().endsWith("user/logout") } }
        ScreenDriver.await("the session to end") { !backend.state.sessions.containsKey(token) }
    }
}

/** Signs [user] in after a fresh start, as ScreenDriver.openMain does, keeping the main screen's controller. */
private fun signInController(user: stubs.backend.State.User): org.robolectric.android.controller.ActivityController<NavigationActivity> {
    val signIn = ScreenDriver.openSignIn()
    signIn.auth.type(R.id.tfEmail, user.email)
    signIn.auth.type(R.id.tfPassword, user.password)
    signIn.auth.click(R.id.btnSignIn)
    return org.robolectric.Robolectric.buildActivity(NavigationActivity::class.java, signIn.nextIntent()).setup()
}

/** The profile tab, chosen in the bottom navigation. */
internal fun openProfile(main: NavigationActivity): NavigationActivity {
    main.click(R.id.profile)
    main.awaitShown("ProfileFragment")
    return main
}

/** The fragment [name] once it is the top one shown in a tab. */
internal fun NavigationActivity.awaitShown(name: String): Fragment {
    var found: Fragment? = null
    ScreenDriver.await(name) {
        found = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull { it.javaClass.simpleName == name && it.isVisible && it.view?.isShown == true }
        found != null
    }
    return found!!
}

internal fun NavigationActivity.shownIn(fragment: String, id: Int): String {
    val view = awaitShown(fragment).requireView().findViewById<TextView>(id)
    ScreenDriver.await("text of ${resources.getResourceEntryName(id)}") { view.text.isNotBlank() }
    return view.text.toString()
}

internal fun Fragment.viewIn(id: Int): View {
    ScreenDriver.await("${resources.getResourceEntryName(id)} to show") { view?.findViewById<View>(id)?.isShown == true }
    return requireView().findViewById(id)
}

internal fun Fragment.clickIn(id: Int) {
    viewIn(id).performClick()
    ScreenDriver.settle(300)
}

internal fun Fragment.typeIn(id: Int, text: String) {
    (viewIn(id) as InputController).setText(text)
    ScreenDriver.settle(100)
}
