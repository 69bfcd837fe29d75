/*
 * Covers the forgotten-password flow against a fresh TestBackend. A user seeded into the backend
 * asks for a reset from the sign-in screen, the backend mails a link, and the screen the link
 * opens submits a password and its confirmation. Both tests share submitThroughMailedLink, which
 * returns the password screen right after the submit click. They differ only in what they then
 * check. A matching pair must finish signed in with the new password saved. A differing pair must
 * show the mismatch error and keep the old password.
 */
package ua.callelix.intertop.ui

import android.net.Uri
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
import ua.callelix.intertop.ui.auth.AuthActivity

/** A forgotten password: restored by e-mail, and the mailed "/restore_pass" link sets the new one (not while its confirmation differs). */
@RunWith(HostRunner::class)
class PasswordTest {
    /**
     * Each test instance gets its own backend, so the seeded user and the mails never carry over
     * between tests.
     */
    private val backend = TestBackend.fresh()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun restoresThePasswordThroughTheMailedLink() {
        // The user is written straight into backend state before the app starts, with a known old
        // password to compare against later.
        val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Forgotten-1" }
        val passwordScreen = submitThroughMailedLink("Secret-42", "Secret-42")

        // it finishes signed in (its startActivityIfNeeded of NavigationActivity is not recorded by Robolectric)
        ScreenDriver.await("the password screen to finish") { passwordScreen.isFinishing }
        // The auth_complete extra of the result intent is the sign of a signed-in finish that the
        // test can read. getBooleanExtra gives false when the extra is absent.
        assertTrue(shadowOf(passwordScreen).resultIntent.getBooleanExtra("auth_complete", false))
        assertEquals("Secret-42", user.password)
        // The stored session key must map to this user's id.
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
    }

    @Test
    fun refusesAConfirmationThatDiffers() {
        val user = backend.state.newUser().apply { email = "olena@example.com"; password = "Forgotten-1" }
        val passwordScreen = submitThroughMailedLink("Secret-42", "Secret-24")

        // The error text must be the resource's own text, and the old password staying means
        // nothing was saved.
        assertEquals(passwordScreen.getString(R.string.error_passwords_not_match), passwordScreen.shown(R.id.tvError))
        assertEquals("Forgotten-1", user.password)
    }

    /** Restores olena@example.com's password by e-mail and submits the mailed "/restore_pass" link's screen. */
    private fun submitThroughMailedLink(password: String, confirmation: String): AuthActivity {
        // Only the auth activity of what openSignIn opens is used here.
        val auth = ScreenDriver.openSignIn(chooseGender = true).auth
        auth.click(R.id.tvForgotPassword)
        auth.awaitFragment("RestorePasswordFragment")
        auth.type(R.id.emailField, "olena@example.com")
        auth.click(R.id.submitButton)
        // The reset mail arrives asynchronously, so the test waits until at least one message is
        // addressed to the user.
        ScreenDriver.await("the mailed link") { backend.state.messagesTo("olena@example.com").isNotEmpty() }

        // single() requires exactly one mail, whose whole text is the link. Launching it as an
        // intent lets the path be checked before the screen opens.
        val link = ScreenDriver.launch(Uri.parse(backend.state.messagesTo("olena@example.com").single().text()))
        assertEquals("/restore_pass", link.data?.path)
        val passwordScreen = ScreenDriver.open<AuthActivity>(link)
        passwordScreen.awaitFragment("PasswordFragment")
        passwordScreen.type(R.id.etPassword, password)
        passwordScreen.type(R.id.etConfirmPassword, confirmation)
        passwordScreen.click(R.id.submitButton)
        // The screen is returned without waiting, so each caller awaits the outcome its case
        // expects.
        return passwordScreen
    }
}
