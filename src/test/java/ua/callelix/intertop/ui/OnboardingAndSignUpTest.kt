/*
 * Drives a new user's first run through Robolectric screens against a fresh TestBackend:
 * onboarding, sign-up with an e-mail and an SMS-confirmed phone, the mailed link that sets a
 * password, later sign-ins, and the sign-up form's e-mail check. Each test acts through
 * ScreenDriver's clicks and typing. It polls with ScreenDriver.await until the UI or the backend
 * state shows the expected step, then asserts on backend.state (users, codes, sessions, messages)
 * and on the session key that ScreenDriver.settings holds. The screen helper keeps the started
 * controllers so that finished screens are destroyed before the next one starts. signUp bundles
 * the form's steps, and assertSignedInAgain checks that a sign-in replaced the stored session key.
 */
package ua.callelix.intertop.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.State
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.awaitFragment
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.shown
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.ScreenDriver.view
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.onboarding.OnboardingActivity

/** A new user: splash, onboarding (gender, categories), then sign-up with e-mail and a phone confirmed by SMS. */
@RunWith(HostRunner::class)
class OnboardingAndSignUpTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own backend,
     * and users, codes and sessions never carry over.
     */
    private val backend = TestBackend.fresh()

    /**
     * startKoin refuses to run while a context is still started, so stopping it here lets the next
     * test's app start register its modules again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun newUserOnboardsAndSignsUpWithEmailAndPhone() {
        // firstOption followed by nextButton picks the first gender, which the assertion below
        // expects to be stored as women.
        val onboarding = ScreenDriver.open<OnboardingActivity>(ScreenDriver.launch())
        onboarding.click(R.id.firstOption)
        onboarding.click(R.id.nextButton)
        val categories = onboarding.view<ViewGroup>(R.id.optionsContainer)
        // The category views are added to optionsContainer after the step shows. The test waits
        // until the container is shown and has at least one child before it clicks the first one.
        ScreenDriver.await("the categories step") { categories.isShown && categories.childCount > 0 }
        categories.getChildAt(0).performClick()
        onboarding.click(R.id.primaryButton)
        // Reaching PushFragment means the categories step has been submitted.
        onboarding.awaitFragment("PushFragment")
        // single() asserts that exactly one user exists in the backend after onboarding.
        val user = backend.state.users.values.single()
        // The clicked category view's tag is the value the backend must store. The wait covers a
        // save that arrives after the screen has already moved on.
        ScreenDriver.await("the categories saved") { user.genderCategories == setOf(categories.getChildAt(0).tag) }
        assertEquals("women", user.gender)

        onboarding.click(R.id.chips)
        // This is the intent the onboarding screen started for the auth screen. It is kept so that
        // the auth screen's result can be handed back to it at the end.
        val authIntent = ScreenDriver.nextStarted()
        val auth = ScreenDriver.open<AuthActivity>(authIntent)
        auth.click(R.id.btnSignUp)
        auth.awaitFragment("SignUpFragment")
        auth.type(R.id.emailField, "olena@example.com")
        auth.click(R.id.backButton)
        // After the e-mail, the phone input appears in overlayLayout, so the test waits for that
        // before typing the number.
        ScreenDriver.await("the phone step") { auth.view<android.view.View>(R.id.overlayLayout).isShown }
        auth.type(R.id.phoneField, "671234567")
        auth.click(R.id.closeButton)
        // Closing the phone step makes the backend issue a code. The wait ends once any code
        // exists, and single() then requires exactly one, which is typed into passwordField.
        val code = ScreenDriver.run { await("the SMS") { backend.state.codes.isNotEmpty() }; backend.state.codes.values.single() }
        auth.type(R.id.passwordField, code)
        auth.click(R.id.submitButton)

        // The auth screen finishing marks the end of sign-up.
        ScreenDriver.await("sign-up to finish") { auth.isFinishing }
        // The session key the app stored must map, in the backend, to the onboarded user. So
        // sign-up signed in that same account.
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
        assertEquals("olena@example.com", user.email)
        // Only the ending of the stored phone is checked, so whatever precedes the typed digits
        // does not matter.
        assertTrue(user.phoneConfirmed && user.phone.endsWith("671234567"))
        // Exactly one message must have been mailed to the address, and it must carry a
        // confirm_email link with a token.
        assertTrue(backend.state.messagesTo("olena@example.com").single().text().contains("/confirm_email?token="))
        // The auth screen's result intent is handed to onboarding by hand, as the reply to
        // authIntent. Onboarding then starts NavigationActivity, which the next line checks.
        shadowOf(onboarding).receiveResult(authIntent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        assertEquals(NavigationActivity::class.java.name, ScreenDriver.nextStarted().component?.className)
    }

    @Test
    fun signUpWithoutTheGenderStepKeepsOneAccountThatTheMailedLinkAndThePhoneSignInReach() {
        // ScreenDriver.openSignIn(chooseGender = false)'s route, with each finished screen destroyed
        val onboarding = screen<OnboardingActivity>(ScreenDriver.launch())
        // Clicking chips at once skips the gender and categories steps.
        onboarding.click(R.id.chips)
        val signInIntent = ScreenDriver.nextStarted()
        val auth = screen<AuthActivity>(signInIntent)
        signUp(auth, "olena@example.com", "671234567")
        shadowOf(onboarding).receiveResult(signInIntent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        assertEquals(NavigationActivity::class.java.name, ScreenDriver.nextStarted().component?.className)
        // single() requires that sign-up left exactly one account in the backend.
        val user = backend.state.users.values.single()
        assertEquals("olena@example.com", user.email)
        assertTrue(user.phoneConfirmed && user.phone.endsWith("671234567"))
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])

        // the mailed link sets the password of that account
        val passwordScreen = screen<AuthActivity>(ScreenDriver.launch(Uri.parse(backend.state.messagesTo("olena@example.com").single().text())))
        // The mailed text is launched as a URI, which routes into AuthActivity and shows
        // PasswordFragment.
        passwordScreen.awaitFragment("PasswordFragment")
        passwordScreen.type(R.id.etPassword, "Secret-42")
        passwordScreen.type(R.id.etConfirmPassword, "Secret-42")
        passwordScreen.click(R.id.submitButton)
        ScreenDriver.await("the password screen to finish") { passwordScreen.isFinishing }
        // user is the backend's own record, so the saved password shows on it directly.
        assertEquals("Secret-42", user.password)

        // signing in again, by e-mail and by phone, reaches the same account
        val byEmail = screen<AuthActivity>(signInIntent)
        byEmail.type(R.id.tfEmail, "olena@example.com")
        byEmail.type(R.id.tfPassword, "Secret-42")
        assertSignedInAgain(byEmail, user)
        val byPhone = screen<AuthActivity>(signInIntent)
        // This switches the form to phone sign-in, which asks the backend for a code before the
        // code field is filled.
        byPhone.click(R.id.vb_sign_in_with_phone)
        byPhone.type(R.id.tfPhone, "671234567")
        byPhone.click(R.id.btnSignIn)
        // single() then requires the backend to hold exactly one code at this point.
        ScreenDriver.await("the SMS") { backend.state.codes.isNotEmpty() }
        byPhone.type(R.id.tfCode, backend.state.codes.values.single())
        assertSignedInAgain(byPhone, user)
        // Both sign-ins reached the existing account and added none.
        assertEquals(1, backend.state.users.size)
    }

    @Test
    fun signUpFormShowsItsMessageForAMalformedEmail() {
        val auth = ScreenDriver.openSignIn().auth
        auth.click(R.id.btnSignUp)
        auth.type(R.id.emailField, "olena@example")
        auth.type(R.id.phoneField, "671234567")
        auth.click(R.id.submitButton)

        // The error text must be the string resource's own text, and no request to a path
        // containing registration may have been sent.
        assertEquals(auth.getString(R.string.auth_wrong_email), auth.shown(R.id.errorText))
        assertTrue(backend.requests().none { it.path().contains("registration") })
    }

    /** The screens this test started: the system destroys each once it finishes, and its view models with it. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Starts the screen that [intent] names, after destroying the finished ones. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> screen(intent: Intent): T {
        // filter returns a new list, so removing controllers from screens inside forEach does not
        // disturb the iteration.
        screens.filter { it.get().isFinishing }.forEach {
            // Running pause, stop and destroy walks the lifecycle the system would run, so the
            // screen's view models are cleared too.
            it.pause().stop().destroy()
            screens.remove(it)
        }
        // The class comes from the intent's component, so one helper opens whichever screen the
        // previous one started. An intent without a component fails on the !!. setup() runs the
        // activity through create, start and resume.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        screens.add(screen)
        return screen.get()
    }

    /** The sign-up form: the e-mail, then the phone and the code the shop sent to it. */
    private fun signUp(auth: AuthActivity, email: String, phone: String) {
        auth.click(R.id.btnSignUp)
        auth.awaitFragment("SignUpFragment")
        auth.type(R.id.emailField, email)
        auth.click(R.id.backButton)
        ScreenDriver.await("the phone step") { auth.view<android.view.View>(R.id.overlayLayout).isShown }
        auth.type(R.id.phoneField, phone)
        auth.click(R.id.closeButton)
        val code = ScreenDriver.run { await("the SMS") { backend.state.codes.isNotEmpty() }; backend.state.codes.values.single() }
        auth.type(R.id.passwordField, code)
        auth.click(R.id.submitButton)
        // The helper returns only after the auth screen finishes, so the caller can hand its
        // result on.
        ScreenDriver.await("sign-up to finish") { auth.isFinishing }
    }

    /** The sign-in form's button opens a new session of [user]. */
    private fun assertSignedInAgain(auth: AuthActivity, user: State.User) {
        // The key is captured before the click so that the test can check a new session replaced
        // the stored one, rather than the old key still matching.
        val before = ScreenDriver.settings.sessionKey()
        auth.click(R.id.btnSignIn)
        ScreenDriver.await("sign-in to finish") { auth.isFinishing }
        assertNotEquals(before, ScreenDriver.settings.sessionKey())
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
    }
}
