/*
 * Handles BiometricPrompt results for the sign-in fragment in two modes, chosen by the view
 * model's enableBiometric flag. When the flag is true, the password typed into the fragment is
 * encrypted with the prompt's cipher. The ciphertext, its IV and the typed login are then saved to
 * preferences. Otherwise the stored ciphertext is decrypted and used to sign in with the stored
 * login. A failed decrypt clears the stored ciphertext and IV. Both modes need the prompt to carry
 * a CryptoObject with a cipher; without one nothing is encrypted or decrypted.
 */
package unnamed

import androidx.biometric.BiometricPrompt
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
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        println("BiometricPrompt : $errorCode :: $errString")
        // Only error code 13 marks the biometric state as failed; every other error is just
        // printed.
        if (errorCode == 13) {
            authFragment.viewModel.apply {
                biometricState.failAuthentication()
            }
        }
    }

    override fun onAuthenticationFailed() {
        println("BiometricPrompt : Authentication failed for an unknown reason")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        println("BiometricPrompt : Authentication was successful")
        // The cipher is null when the prompt ran without a CryptoObject, and both branches then
        // skip all crypto work.
        val cryptoObject: BiometricPrompt.CryptoObject? = result.cryptoObject
        val cipher: Cipher? = cryptoObject?.cipher
        authFragment.run {
            if (viewModel.enableBiometric.value == true) {
                val password = binding.tfPassword.text
                val login = binding.tfEmail.text
                viewModel.run {
                    if (cipher != null) {
                        biometricState.startEnrollment()
                        var encryptedPassData: CryptoHolder? = null
                        try {
                            // The password is encoded as UTF-8, the same charset the sign-in
                            // branch uses to rebuild the decrypted string.
                            val bytes = password.toByteArray(Charset.forName("UTF-8"))
                            val encrypted = cipher.doFinal(bytes)
                            // The IV is read after doFinal and kept beside the ciphertext;
                            // requireNonNull throws if either one is null.
                            encryptedPassData = CryptoHolder(Objects.requireNonNull(encrypted), Objects.requireNonNull(cipher.iv))
                        } catch (e: BadPaddingException) {
                            e.printStackTrace()
                        } catch (e: IllegalBlockSizeException) {
                            e.printStackTrace()
                        }
                        // If encryption threw, encryptedPassData stays null and the preferences
                        // keep their earlier values.
                        if (encryptedPassData != null) {
                            val passwordEncrypted = encryptedPassData.encrypted
                            val passwordIV = encryptedPassData.iv
                            PreferenceUtils.putString(preferences.prefs, "login_credentials", login)
                            preferences.biometricCredentials = passwordEncrypted
                            preferences.biometricVector = passwordIV
                        }
                    }
                }
                // Runs once the enrollment branch ends, whether or not anything was stored.
                configViewModel.onAuthFinished(true)
            } else {
                requireActivity().hide()
                setProgressVisible(false)
                viewModel.run {
                    if (cipher != null) {
                        val encryptedPassword = preferences.biometricCredentials
                        var decryptedPassword: String?
                        try {
                            // Decryption errors are caught and turned into a null password, which
                            // leads to the stored data being cleared below.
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
                                val login = preferences.loginCredentials
                                signIn(login, decryptedPassword)
                                // Returning here skips the clearing below, so stored credentials
                                // are kept only after the hand-off to signIn.
                                return
                            } catch (e: JSONException) {
                            }
                        }
                    }

                    // Reached when there is no cipher, when decryption fails, or when signIn
                    // throws JSONException; the stored ciphertext and IV become empty arrays.
                    preferences.run {
                        biometricCredentials = ByteArray(0)
                        biometricVector = ByteArray(0)
                    }
                }
            }

        }
    }
}
