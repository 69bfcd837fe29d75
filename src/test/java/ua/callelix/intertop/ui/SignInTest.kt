package ua.callelix.intertop.ui

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.shown
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.catalog.NavigationActivity

/** Sign-in after a fresh start: by e-mail and password, by phone and the SMS code, and what a refusal shows. */
@RunWith(HostRunner::class)
class SignInTest {
    private val backend = TestBackend.fresh()
    private val user = backend.state.newUser().apply {
        email = "olena@example.com"; password = "Secret-42"; phone = "380671234567"; phoneConfirmed = true
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signsInWithEmailAndPassword() {
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfEmail, "olena@example.com")
        signIn.auth.type(R.id.tfPassword, "Secret-42")
        signIn.auth.click(R.id.btnSignIn)

        assertSignedIn(signIn)
    }

    @Test
    fun refusedPasswordShowsTheServersMessage() {
        val auth = ScreenDriver.openSignIn().auth
        auth.type(R.id.tfEmail, "olena@example.com")
        auth.type(R.id.tfPassword, "wrong")
        auth.click(R.id.btnSignIn)

        assertRefused(auth, "Wrong login or password")
    }

    @Test
    fun signsInWithPhoneAndSmsCode() {
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfCode, askCode(signIn.auth))
        signIn.auth.click(R.id.btnSignIn)

        assertSignedIn(signIn)
    }

    @Test
    fun wrongSmsCodeShowsTheServersMessage() {
        val auth = ScreenDriver.openSignIn().auth
        val code = askCode(auth)
        auth.type(R.id.tfCode, if (code == "0000") "1111" else "0000")
        auth.click(R.id.btnSignIn)

        assertRefused(auth, "Wrong code")
    }

    private fun assertSignedIn(signIn: ScreenDriver.SignIn) {
        assertEquals(NavigationActivity::class.java.name, signIn.next())
        assertEquals(user.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
    }

    /** The server's message shows and no session is kept. */
    private fun assertRefused(auth: android.app.Activity, message: String) {
        assertEquals(message, auth.shown(R.id.tvError))
        assertTrue(ScreenDriver.settings.sessionKey().isNullOrEmpty())
    }

    /** The phone form: the number, then the code that the shop sent to it. */
    private fun askCode(auth: android.app.Activity): String {
        auth.click(R.id.vb_sign_in_with_phone)
        auth.type(R.id.tfPhone, "671234567")
        auth.click(R.id.btnSignIn)
        ScreenDriver.await("the SMS") { backend.state.codes.isNotEmpty() }
        return backend.state.codes.getValue("380671234567")
    }
}
