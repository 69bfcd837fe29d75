package ua.callelix.intertop.ui

import android.app.Activity
import android.view.ViewGroup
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
    private val backend = TestBackend.fresh()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newUserOnboardsAndSignsUpWithEmailAndPhone() {
        val onboarding = ScreenDriver.open<OnboardingActivity>(ScreenDriver.launch())
        onboarding.click(R.id.firstOption)
        onboarding.click(R.id.nextButton)
        val categories = onboarding.view<ViewGroup>(R.id.optionsContainer)
        ScreenDriver.await("the categories step") { categories.isShown && categories.childCount > 0 }
        categories.getChildAt(0).performClick()
        onboarding.click(R.id.primaryButton)
        onboarding.awaitFragment("PushFragment")
        val user = backend.state.users.values.single()
        ScreenDriver.await("the categories saved") { user.genderCategories == setOf(categories.getChildAt(0).tag) }
        assertEquals("women", user.gender)

        onboarding.click(R.id.chips)
        val authIntent = ScreenDriver.nextStarted()
        val auth = ScreenDriver.open<AuthActivity>(authIntent)
        auth.click(R.id.btnSignUp)
        auth.awaitFragment("SignUpFragment")
        auth.type(R.id.emailField, "olena@example.com")
        auth.click(R.id.backButton)
        ScreenDriver.await("the phone step") { auth.view<android.view.View>(R.id.overlayLayout).isShown }
        auth.type(R.id.phoneField, "671234567")
        auth.click(R.id.closeButton)
        val code = ScreenDriver.run { await("the SMS") { backend.state.codes.isNotEmpty() }; backend.state.codes.values.single() }
        auth.type(R.id.passwordField, code)
        auth.click(R.id.submitButton)

        ScreenDriver.await("sign-up to finish") { auth.isFinishing }
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
        assertEquals("olena@example.com", user.email)
        assertTrue(user.phoneConfirmed && user.phone.endsWith("671234567"))
        assertTrue(backend.state.messagesTo("olena@example.com").single().text().contains("/confirm_email?token="))
        shadowOf(onboarding).receiveResult(authIntent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        assertEquals(NavigationActivity::class.java.name, ScreenDriver.nextStarted().component?.className)
    }

    @Test
    fun signUpFormShowsItsMessageForAMalformedEmail() {
        val auth = ScreenDriver.openSignIn().auth
        auth.click(R.id.btnSignUp)
        auth.type(R.id.emailField, "olena@example")
        auth.type(R.id.phoneField, "671234567")
        auth.click(R.id.submitButton)

        assertEquals(auth.getString(R.string.auth_wrong_email), auth.shown(R.id.errorText))
        assertTrue(backend.requests().none { it.path().contains("registration") })
    }
}
