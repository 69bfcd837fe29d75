package unnamed

import android.content.Context
import android.os.Bundle
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import ua.callelix.intertop.R

/**
 * Sign-in by e-mail and password, by a password stored for biometric sign-in, and the phone
 * verification result. The outcome comes back from [signInManager]: [signInResult] once a session
 * is stored (false for an empty answer), [signInError] with the server's message.
 */
class SignInViewModel(
    val signInManager: SignInManager,
    val preferences: SystemSettingsStore,
    val settings: SettingsLoader
) : ViewModel() {

    val signInResult = MutableLiveData<Boolean>()
    val signInError = MutableLiveData<String?>()

    /** True while the phone sign-in shows its error. */
    val phoneState = MutableLiveData<Boolean>()

    /** True when the next biometric prompt stores the typed password instead of reading it. */
    val enableBiometric = MutableLiveData<Boolean>()

    /** Phone sign-in: [PhoneLoginSession.state] turns true once a code went to the phone. */
    val session = PhoneLoginSession()

    /** The result of the last request for a phone code (LoginWithPhoneCoroutine sets it). */
    val loginResult: MutableLiveData<Boolean> get() = session.state

    /** The server's message on the last request for a phone code. */
    var errorMessage = ""

    val userRepository: UserRepository get() = signInManager.apiService

    val biometricState = BiometricState()
    val events: StateFlow<BiometricState.Step> = biometricState.events

    fun signIn(login: String, password: String) = request { signInManager.loginWithEmail(login, password) }

    /**
     * Runs [call] and takes its outcome from the manager's channels, which hand each report to one
     * listener only: so this screen listens while its own request runs, and reports of requests
     * made elsewhere (the sign-up screen above it) stay with their screens. The auth screen's
     * view model may take the stored session first; it ends the flow the same way.
     */
    private fun request(call: suspend () -> Unit) {
        viewModelScope.launch {
            select {
                signInManager.resultChannel.onReceive { signInResult.value = it }
                signInManager.errorChannel.onReceive { signInError.value = it }
            }
        }
        viewModelScope.launch { call() }
    }

    /**
     * Signs in with the code that was sent to [phone] (`POST user/login/phone` with the code);
     * the outcome comes back as for e-mail sign-in.
     */
    fun confirmPhoneCode(phone: String, code: String) = request { signInManager.loginWithPhone(phone, code) }

    /** Back to the phone step: the code that was sent no longer counts. */
    fun resetState() {
        session.state.value = false
    }

    /**
     * The bundle of "phone_verification_result": the error shows until the phone is verified.
     */
    fun onPhoneVerified(result: Bundle) {
        phoneState.value = !result.getBoolean("extra_verification_success")
    }

    /**
     * Asks for the fingerprint with a cipher that decrypts the stored password (AES/CBC with the
     * stored IV, key from the AndroidKeyStore); BiometricAuthCallback signs in with it. A key the
     * keystore no longer accepts (new enrolment) turns biometric sign-in off.
     */
    fun signInBiometrically(context: Context, prompt: BiometricPrompt) {
        val cipher = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            Cipher.getInstance(
                "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}"
            ).apply {
                init(Cipher.DECRYPT_MODE, BiometricKeyManager(keyStore).getOrCreateKey(false), IvParameterSpec(preferences.biometricVector))
            }
        } catch (e: GeneralSecurityException) {
            preferences.biometricCredentials = ByteArray(0)
            preferences.biometricVector = ByteArray(0)
            return
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_login_title))
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .build()
        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
