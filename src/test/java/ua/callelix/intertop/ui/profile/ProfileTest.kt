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
        val main = openProfile(signIn(backend, user))
        assertEquals("Olena Koval", main.shownIn("ProfileFragment", R.id.userName))
        main.click(R.id.userName)
        val form = main.awaitShown("UserEditFragment")
        form.typeIn(R.id.nameField, "Oksana")
        form.clickIn(R.id.continueButton)

        ScreenDriver.await("the name saved") { user.firstName == "Oksana" }
        val again = openProfile(ScreenDriver.open(ScreenDriver.launch()))
        assertEquals("Oksana Koval", again.shownIn("ProfileFragment", R.id.userName))
    }

    @Test
    fun nameWithDigitsIsRefusedByTheForm() {
        val main = openProfile(signIn(backend, user))
        main.click(R.id.userName)
        val form = main.awaitShown("UserEditFragment")
        form.typeIn(R.id.nameField, "Olena2")

        assertTrue(form.requireView().findViewById<InputController>(R.id.nameField).hasError)
        assertTrue(!form.requireView().findViewById<View>(R.id.continueButton).isEnabled)
    }

    @Test
    fun settingsLogOutEndsTheSession() {
        val main = openProfile(signIn(backend, user))
        main.click(R.id.tvEditProfile)
        val settings = main.awaitShown("SettingsFragment")
        val token = ScreenDriver.settings.sessionKey()
        settings.clickIn(R.id.bottomOptionLayout)

        ScreenDriver.await("the sign-out") { backend.requests().any { it.method() == "POST" && it.path().endsWith("user/logout") } }
        ScreenDriver.await("the session to end") { !backend.state.sessions.containsKey(token) }
    }
}

/** Signs [user] in by e-mail after a fresh start and opens the main screen the sign-in leads to. */
internal fun signIn(backend: stubs.backend.Backend, user: stubs.backend.State.User): NavigationActivity {
    val signIn = ScreenDriver.openSignIn()
    signIn.auth.type(R.id.tfEmail, user.email)
    signIn.auth.type(R.id.tfPassword, user.password)
    signIn.auth.click(R.id.btnSignIn)
    ScreenDriver.await("sign-in to finish") { signIn.auth.isFinishing }
    shadowOf(signIn.onboarding).receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(signIn.auth).resultIntent)
    return ScreenDriver.open(ScreenDriver.nextStarted())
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
