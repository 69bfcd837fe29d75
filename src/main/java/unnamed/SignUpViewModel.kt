package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ua.callelix.intertop.R

class SignUpViewModel(
    val router: UserRepository,
    val authRepository: SignInManager,
    val preferences: SystemSettingsStore,
    private val deepLinkState: Navigator,
    private val dispatcher: LocalDataSource
) : ViewModel(), KoinComponent {

    /** The app's texts, for the messages of the form's own checks. */
    private val resources: Resources by lazy { get<Context>().resources }

    val errorMessage = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()

    val isAccepted = MutableLiveData<Boolean>()

    val emailValue = MutableLiveData<String>()

    val passwordValue = MutableLiveData<String>()

    val confirmValue = MutableLiveData<String>()

    val isSubscribed = MutableLiveData(false)

    private var deepLinkJob: Job? = null

    init {
        // Only links whose path is exactly "/connect" are handled; null links and any other path
        // are ignored.
        deepLinkState.deepLinks.onEach {
            if (it != null) {
                val path = it.path ?: ""
                when (path) {
                    "/connect" -> {
                        val userId = it.getQueryParameter("user_id") ?: ""
                        val token = it.getQueryParameter("token") ?: ""
                        // A missing parameter reads as "", so both user_id and token must be
                        // present and non-empty to load user data.
                        if (userId != "" && token != "") {
                            viewModelScope.launch {
                                authRepository.loginWithOAuth(userId, token)
                            }
                        } else {
                            val errorCode = it.getQueryParameter("errorCode") ?: ""
                            val preferredCountry = it.getQueryParameter("preferredCountry") ?: ""
                            // Only error code 3004 records the error and country on the navigator,
                            // flags all data for clearing and opens sign-up; preferredCountry may
                            // be "".
                            if (errorCode == "3004") {
                                deepLinkState.path = path
                                deepLinkState.error = ErrorInfo(3004, preferredCountry)
                                preferences.setPreferredCountryCode(preferredCountry)
                                preferences.setClearAllData(true)
                                viewModelScope.launch {
                                    deepLinkState.openSignUp()
                                }
                            }
                            // Set for every failed connect link, whatever the code, even when
                            // errorCode is absent.
                            errorMessage.value = errorCode
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
        // Null emissions are skipped, so the LiveData keeps its last value.
        authRepository.pendingChannel.receiveAsFlow().onEach {
            if (it != null) isLoading.value = it
        }.launchIn(viewModelScope)
        authRepository.errorChannel.receiveAsFlow().onEach {
            if (it != null) errorMessage.value = it
        }.launchIn(viewModelScope)

        // Phone errors are written into passwordValue.
        authRepository.phoneErrorChannel.receiveAsFlow().onEach {
            if (it != null) passwordValue.value = it
        }.launchIn(viewModelScope)
        // A registered e-mail opens the next step of the form.
        authRepository.verifiedChannel.receiveAsFlow().onEach {
            isSubscribed.value = it
        }.launchIn(viewModelScope)
    }

    /**
     * Registers [email]; the server mails the link that sets the password, so [secret] and [phone]
     * are not part of this request.
     */
    fun signUp(email: String, secret: String, phone: String) {
        viewModelScope.launch { SignUpContinuation(this@SignUpViewModel, email)() }
    }

    /** Asks the server to send a confirmation code to [phone]. */
    fun sendCode(phone: String) {
        CoroutineLauncher.launch(viewModelScope, SignUpPhoneCoroutine(this, phone, null))
    }

    /**
     * The code again, by call: `POST user/phone` gives the phone to the user of this session and
     * has the code sent; its answer is handled as the first request's.
     */
    fun sendCodeVoice(phone: String) {
        viewModelScope.launch {
            router.setUserPhone(phone)
                .onSuccess { response ->
                    if (response?.result?.success == true) isAccepted.value = true
                    errorMessage.value = response?.result?.message ?: ""
                }
                .onFailure { error ->
                    errorMessage.value = (error as ApiException).errorInfo?.message ?: ""
                    isAccepted.value = false
                }
        }
    }

    /**
     * The form's own checks first: an empty or malformed e-mail, a phone that doesn't fill the
     * region's mask, or no code shows its message. A complete form confirms [phone] with the code
     * the user typed ([secret]); a confirmed phone signs in.
     */
    fun validate(email: String, secret: String, phone: String) {
        // The phone comes with the digits of the mask's fixed prefix (the country code).
        val mask = preferences.phoneMask
        val prefixDigits = mask.substringBefore('x').count { it.isDigit() }
        val digits = phone.count { it.isDigit() }
        val problem = when {
            email.isBlank() -> R.string.auth_enter_email
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> R.string.auth_wrong_email
            digits <= prefixDigits -> R.string.auth_number_fail
            mask.contains('x') && digits != prefixDigits + mask.count { it == 'x' } -> R.string.incorrect_phone_number
            secret.isBlank() -> R.string.auth_enter_confirm_code
            else -> null
        }
        if (problem != null) {
            errorMessage.value = resources.getString(problem)
            return
        }
        CoroutineLauncher.launch(viewModelScope, ConfirmPhoneCodeTask(this, phone, secret, null))
    }
}
