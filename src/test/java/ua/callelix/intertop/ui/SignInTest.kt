package ua.callelix.intertop.ui

import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import javax.crypto.Cipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.shown
import ua.callelix.intertop.ui.ScreenDriver.type
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.NavigationActivity
import unnamed.BiometricKeyManager
import unnamed.PreferenceUtils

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

    @Test
    fun signsInWithBiometricsAndTheStoredPassword() {
        // the device has a fingerprint; the password is kept as BiometricAuthCallback keeps it:
        // encrypted with the key store's biometric key, its IV and the login beside it
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val cipher = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
        cipher.init(Cipher.ENCRYPT_MODE, BiometricKeyManager(keyStore).getOrCreateKey(true))
        val settings = ScreenDriver.settings
        PreferenceUtils.putString(settings.prefs, "login_credentials", "olena@example.com")
        settings.biometricCredentials = cipher.doFinal("Secret-42".toByteArray())
        settings.biometricVector = cipher.iv

        val signIn = ScreenDriver.openSignIn()
        // the screen asked for the fingerprint with its decrypting cipher; the device says yes
        val prompt = ViewModelProvider(signIn.auth).get(BiometricViewModel::class.java)
        val crypto = BiometricViewModel::class.java.getDeclaredMethod("getCryptoObject").apply { isAccessible = true }.invoke(prompt)
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback").apply { isAccessible = true }.invoke(prompt)
        assertTrue(callback is unnamed.BiometricAuthCallback)
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        (callback as BiometricPrompt.AuthenticationCallback).onAuthenticationSucceeded(result as BiometricPrompt.AuthenticationResult)

        assertSignedIn(signIn)
    }

    @Test
    fun signsInThroughTheSocialConnectLink() {
        val signIn = ScreenDriver.openSignIn(chooseGender = true)
        val anonymous = ScreenDriver.settings.sessionKey()
        val connected = backend.state.users.getValue(backend.state.sessions.getValue(anonymous))
        signIn.auth.click(R.id.ivGoogle)
        // the connect page opens outside the app (a custom tab) or in the app's WebView
        val page = signIn.auth.supportFragmentManager.fragments.lastOrNull { it is unnamed.WebViewFragment }
            ?.requireArguments()?.getString("url") ?: ScreenDriver.nextStarted().data.toString()
        assertTrue("$page", page!!.contains("/connect/google?"))

        // the browser follows the page back to the app's link
        val back = (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            assertEquals(302, responseCode)
            getHeaderField("Location")
        }
        val link = ScreenDriver.launch(Uri.parse(back))
        assertEquals(AuthActivity::class.java.name, link.component?.className)
        val auth = ScreenDriver.open<AuthActivity>(link)

        ScreenDriver.await("the connected session") { ScreenDriver.settings.sessionKey().let { it != null && it != anonymous } }
        assertNotEquals(anonymous, ScreenDriver.settings.sessionKey())
        assertEquals(connected.id, backend.state.sessions[ScreenDriver.settings.sessionKey()])
        assertTrue(connected.providers.contains("google"))
        // the auth flow ends as for the e-mail sign-in: the sign-in screen still open under the link's
        // screen takes the stored session first (each takes the manager's report in turn)
        ScreenDriver.await("an auth screen to finish") { auth.isFinishing || signIn.auth.isFinishing }
        val finished = if (signIn.auth.isFinishing) signIn.auth else auth
        assertTrue(shadowOf(finished).resultIntent.getBooleanExtra("auth_complete", false))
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
