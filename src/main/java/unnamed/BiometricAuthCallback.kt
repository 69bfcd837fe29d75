package unnamed

import java.nio.charset.Charset
import java.util.Objects
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import org.json.JSONException
import ua.callelix.intertop.ui.auth.SignInFragment

/**
 * Implementation for the callback when the user tries to authenticate with biometrics.
 */
class BiometricAuthCallback(
    private val authFragment: SignInFragment
) : BiometricResult.BaseCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        println("BiometricPrompt : $errorCode :: $errString")
        // Only error code 13 resets the biometric state; every other error is just logged.
        if (errorCode == 13) {
            authFragment.signInViewModel.apply {
                biometricState.failAuthentication()
            }
        }
    }

    override fun onAuthenticationFailed() {
        println("BiometricPrompt : Authentication failed for an unknown reason")
    }

    override fun onAuthenticationSucceeded(result: BiometricResult.AuthResult) {
        println("BiometricPrompt : Authentication was successful")
        val cryptoObject: BiometricResult.AuthCryptoObject? = result.cryptoObject
        val cipher: Cipher? = cryptoObject?.cipher
        authFragment.run {
            // When biometrics are being enabled, the typed password is encrypted and stored;
            // otherwise the stored one is decrypted to sign in.
            if (signInViewModel.enableBiometric.value == true) {
                val password = getBinding4().passwordInput.text!!.toString()
                val login = getBinding4().loginInput.text!!.toString()
                signInViewModel.run {
                    if (cipher != null) {
                        biometricState.startEnrollment()
                        var encryptedPassData: CryptoHolder? = null
                        try {
                            val bytes = password.toByteArray(Charset.forName("UTF-8"))
                            // Encryption failures leave encryptedPassData null, so nothing is
                            // stored.
                            val encrypted = cipher.doFinal(bytes)
                            encryptedPassData = CryptoHolder(Objects.requireNonNull(encrypted), Objects.requireNonNull(cipher.iv))
                        } catch (e: BadPaddingException) {
                            e.printStackTrace()
                        } catch (e: IllegalBlockSizeException) {
                            e.printStackTrace()
                        }
                        if (encryptedPassData != null) {
                            val passwordEncrypted = encryptedPassData.encrypted
                            val passwordIV = encryptedPassData.iv
                            // Login, ciphertext and IV are saved together; decrypting later needs
                            // all three.
                            PreferenceWriter.putString(preferencesRepo.preferences, "login_credentials", login)
                            preferencesRepo.saveEncryptedPassword(passwordEncrypted)
                            preferencesRepo.savePasswordIv(passwordIV)
                        }
                    }
                }
                getConfigHolder().setBiometricEnabled(true)
            } else {
                AppUtils.hideKeyboard(requireActivity())
                setProgressVisible(false)
                signInViewModel.run {
                    if (cipher != null) {
                        val encryptedPassword = preferencesRepo.loadEncryptedPassword()
                        var decryptedPassword: String?
                        try {
                            // Decryption failure sets the password to null and drops through to
                            // the reset below.
                            val decrypted = cipher.doFinal(encryptedPassword)
                            decryptedPassword = String(decrypted, Charset.forName("UTF-8"))
                        } catch (e: BadPaddingException) {
                            e.printStackTrace()
                            decryptedPassword = null
                        } catch (e: IllegalBlockSizeException) {
                            e.printStackTrace()
                            decryptedPassword = null
                        }
                        if (decryptedPassword != null) {
                            try {
                                biometricState.startSignIn()
                                val login = preferencesRepo.loadLogin()
                                CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), BiometricSignInCoroutine(this, login, decryptedPassword, null))
                                // Returning skips the reset below, which runs only when decryption
                                // or launch did not succeed.
                                return
                            } catch (e: JSONException) {
                            }
                        }
                    }

                    // Reached when the cipher is null, decryption fails or launch throws
                    // JSONException; empty arrays replace the stored password and IV.
                    preferencesRepo.run {
                        saveEncryptedPassword(ByteArray(0))
                        savePasswordIv(ByteArray(0))
                    }
                }
            }

        }
    }
}
