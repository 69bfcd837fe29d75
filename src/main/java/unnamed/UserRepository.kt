/*
 * Wraps the account, phone, device and bonus-card endpoints behind suspend methods. Each method
 * builds a request body around the stored user token, sends it with the API header, awaits the
 * Retrofit call and turns the response into a Result through handleResponse. Some methods do more
 * after a successful call: updateUserData and activateBonusCard reload the profile through
 * loadUserData, which writes ids and the card number to preferences, saves the user locally and
 * emits the birthday and bonus status. loadBonusCard publishes card data to cardFlow. The state
 * flows keep the last emitted value for observers, while the shared flows hand error messages only
 * to current collectors.
 */
package unnamed

import android.content.res.Configuration
import android.os.Build
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.AuthApi
import ua.callelix.intertop.data.network.api.BonusApi
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.Result

class UserRepository(
    val authApi: AuthApi,
    val bonusApi: BonusApi,
    val sessionStorage: Preferences,
    val localDataSource: LocalDataSource,
    val subscriptionManager: SubscriptionManager,
    val deviceInfo: CacheProvider,
) : BaseRepository() {
    val birthdayFlow = MutableStateFlow<String?>(null)
    val cardFlow = MutableStateFlow<AccountEntity?>(null)

    /**
     * These shared flows use default parameters, so they have no replay and no buffer. emit
     * suspends until every active collector takes the value, and the value is dropped when nobody
     * is collecting.
     */
    val phoneErrorHandler = MutableSharedFlow<String?>()
    val errorHandler = MutableSharedFlow<String>()
    val bonusErrorHandler = MutableSharedFlow<String>()

    val enableFlow = MutableStateFlow<String?>(null)

    val statusFlow = MutableStateFlow<String?>(null)

    /**
     * A missing stored token becomes "", so request bodies always carry a string under the token
     * key.
     */
    fun getToken() = sessionStorage.getUserToken().orEmpty()

    /**
     * errorHandler and bonusErrorHandler hold no value, so there is nothing to reset there. The
     * null sent to phoneErrorHandler only reaches collectors that are active at that moment.
     */
    suspend fun clearFlows() {
        birthdayFlow.emit(null)
        cardFlow.emit(null)

        phoneErrorHandler.emit(null)

        enableFlow.emit(null)
        statusFlow.emit(null)
    }

    suspend fun registerPhone(phone: String) = handleResponse(
        authApi.registerPhone(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(PHONE, phone)
                put(USER_ID, localDataSource.userStore.getUserId())
                put(TOKEN, getToken())
            }
        ).awaitResponse()
    )

    suspend fun confirmPhone(phone: String, smsCode: String) = handleResponse(
        authApi.registerPhoneConfirm(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(PHONE, phone)
                put(USER_ID, localDataSource.userStore.getUserId())
                // The SMS code goes under the literal key "otp", not under CODE.
                put("otp", smsCode)
                put(TOKEN, getToken())
            }
        ).awaitResponse()
    )

    suspend fun logOut() = handleResponse(
        authApi.postLogOut(sessionStorage.getApiHeader(), hashMapOf(TOKEN to getToken())).awaitResponse()
    )

    suspend fun restorePassword(email: String) = handleResponse(
        authApi.postRestorePassword(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
                put(EMAIL, email)
            }
        ).awaitResponse()
    )

    suspend fun signIn(email: String, password: String) = handleResponse(
        authApi.pathSignIn(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(USER_ID, localDataSource.userStore.getUserId())
                put(TOKEN, getToken())
                put(LOGIN, email)
                put(PASSWORD, password)
            }
        ).awaitResponse()
    )

    suspend fun signUp(email: String) = handleResponse(
        authApi.pathSignUp(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
                put(USER_ID, localDataSource.userStore.getUserId())
                put(EMAIL, email)
            }
        ).awaitResponse()
    )

    suspend fun getReferrerInfo(referrerCode: String) = handleResponse(
        authApi.getReferrerInfo(
            sessionStorage.getApiHeader(),
            referrerCode,
            getToken()
        ).awaitResponse()
    )

    suspend fun sendReferrerCode(referrerCode: String) = handleResponse(
        authApi.sendReferrerCode(
            sessionStorage.getApiHeader(),
            referrerCode,
            getToken()
        ).awaitResponse()
    )

    /**
     * Takes the token as an argument instead of reading the stored one, and passes code before
     * token to the API.
     */
    suspend fun sendUserData(token: String, code: String) = handleResponse(
        authApi.sendAuthUserData(
            sessionStorage.getApiHeader(),
            code,
            token
        ).awaitResponse()
    )

    suspend fun confirmLoginPhoneCode(phone: String, code: String) = handleResponse(
        authApi.confirmLoginPhoneCode(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
                put(ATTRIBUTES, HashMap<String, Any>().apply {
                    put(PHONE, phone)
                    put(CODE, code)
                })
            }
        ).awaitResponse()
    )

    suspend fun setLoginPhone(phone: String) = handleResponse(
        authApi.setLoginPhone(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
                put(ATTRIBUTES, HashMap<String, Any>().apply {
                    put(PHONE, phone)
                })
            }
        ).awaitResponse()
    )

    /**
     * When code is null the attributes map holds only the phone, so the same call can be sent with
     * or without a confirmation code.
     */
    suspend fun setUserPhone(phone: String, code: String? = null) = handleResponse(
        authApi.setUserPhone(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
                put(ATTRIBUTES, HashMap<String, Any>().apply {
                    put(PHONE, phone)
                    if (code != null) put(CODE, code)
                })
            }
        ).awaitResponse()
    )

    /**
     * Uses the caller's token and user id rather than the stored session values.
     */
    suspend fun updatePassword(token: String, id: String, password: String) = handleResponse(
        authApi.putPassword(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, token)
                put(USER_ID, id)
                put(PASSWORD, password)
            }
        ).awaitResponse()
    )

    suspend fun deleteAccount() = handleResponse(
        authApi.deleteAccount(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
            }
        ).awaitResponse()
    )

    /**
     * Two cases fail locally and skip the network: no stored user token, or a token equal to the
     * stored Firebase token. For example, if "abc" is stored, calling with "abc" fails at once.
     */
    suspend fun registerDevice(firebaseToken: String): Result<Any?> {
        return if (getToken().isEmpty()) {
            Result.failure(Throwable("Result: tokenUser.isEmpty()"))
        } else if (sessionStorage.getFirebaseToken() == firebaseToken) {
            Result.failure(Throwable("Result: currentToken == firebaseToken"))
        } else {
            val attributes = HashMap<String, Any>()
            attributes["token_fcm"] = firebaseToken
            attributes["platform"] = Build.MODEL
            // The mask keeps only the size bits. NORMAL maps to "phone", LARGE and XLARGE map to
            // "pad", and SMALL or undefined sizes map to "unknown".
            attributes["device_type"] = when (deviceInfo.context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> "phone"
                Configuration.SCREENLAYOUT_SIZE_LARGE -> "pad"
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> "pad"
                else -> "unknown"
            }
            attributes["os"] = "Android ${Build.VERSION.RELEASE}"

            val body = HashMap<String, Any>()
            body[TOKEN] = getToken()
            body[ATTRIBUTES] = attributes

            handleResponse(
                authApi.registerDevice(
                    sessionStorage.getApiHeader(),
                    deviceInfo.getDeviceId(),
                    body
                ).awaitResponse()
            ).also {
                // The Firebase token is saved only after a successful call, so a failed
                // registration is retried with the same token on the next call.
                if (it.isSuccess) {
                    PreferenceUtil.put(sessionStorage.prefs, "firebase_token", firebaseToken)
                }
            }
        }
    }

    suspend fun changePassword(new: String, old: String) = handleResponse(
        authApi.changePassword(
            sessionStorage.getApiHeader(),
            HashMap<String, Any>().apply {
                put(TOKEN, getToken())
                put("passwords", HashMap<String, Any>().apply {
                    put("old", old)
                    put("new", new)
                })
            }
        ).awaitResponse()
    )

    /**
     * Null profile fields are left out of attributes instead of being sent as nulls. A null
     * children list adds no "children" key, while an empty list sends an empty one.
     */
    suspend fun updateUserData(info: ProfileEntity, children: List<ChildData>?): Result<SuccessResponse?> {
        val body = HashMap<String, Any>().apply {
            info.firstName?.also { this["first_name"] = it }
            info.secondName?.also { this["second_name"] = it }
            info.lastName?.also { this["last_name"] = it }
            info.gender?.also { this["gender"] = it }
            info.birthday?.also { this["birthday"] = it }
        }

        val query = HashMap<String, Any>()
        query[TOKEN] = getToken()
        query[ATTRIBUTES] = body

        if (children != null) {
            query["children"] = children.mapNotNull { child ->
                val gender = child.gender
                // A child is kept only when both gender and birthday are set. Birthday is read
                // only when gender exists, so a child without a gender is dropped.
                val birthday = if (gender != null) child.birthday else null

                if (gender != null && birthday != null) {
                    // update date format
                    val birthdayParsed = try {
                        // Reformats a yyyy-MM-dd birthday to local midnight with its zone offset.
                        // For example, "2015-03-07" in a UTC+02:00 zone becomes
                        // "2015-03-07T00:00:00+02:00". If parsing throws, the original string is
                        // sent unchanged.
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .parse(birthday)?.let {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).apply {
                                    timeZone = TimeZone.getDefault()
                                }.format(it)
                            } ?: birthday
                    } catch (e: Exception) {
                        birthday
                    }

                    hashMapOf("gender" to gender, "birthday" to birthdayParsed)
                } else null
            }
        }

        // onSuccess is inline, so the suspend call to loadUserData is allowed here. The method
        // still returns the update's Result, not the reload's.
        return handleResponse(
            authApi.updateUserData(
                sessionStorage.getApiHeader(),
                query
            ).awaitResponse()
        ).onSuccess { loadUserData() }
    }

    suspend fun activateBonusCard(): Result<Account?> {
        val body = HashMap<String, Any>()
        body[TOKEN] = getToken()

        val result = handleResponse(
            bonusApi.createUserBonusCard(
                sessionStorage.getApiHeader(),
                body
            ).awaitResponse()
        )

        // loadUserData runs on any successful Result, even when the response is null or its
        // isSuccess is false. The card number is written three times in order: by loadBonusCard,
        // from this response, and from the profile in loadUserData. The profile value wins unless
        // the profile call fails.
        result.onSuccess { response ->
            if (response != null && response.isSuccess) {
                loadBonusCard()

                // Stores true only when the new card's type equals PromotionType.TOP.type. A
                // missing card stores false.
                PreferenceUtil.put(
                    sessionStorage.prefs,
                    "top_intertop_subscription",
                    response.data?.card?.type == PromotionType.TOP.type
                )

                subscriptionManager.bonusesCardCreate(true, false)

                enableFlow.emit("enable")

                // get bonus card number
                sessionStorage.setCardNumber(response.data?.card?.number.orEmpty())
            }

            // update user data
            loadUserData()
        }

        result.onFailure { throwable ->
            val error = (throwable as ApiException).errorInfo
            if (error != null) {
                subscriptionManager.bonusesCardCreate(false, error.code == 2062)
                if (error.code == 2062) {
                    bonusErrorHandler.emit(error.message ?: "")
                } else {
                    errorHandler.emit(error.message ?: "")
                }
            }
        }

        return result
    }

    suspend fun loadBonusCard() {
        val result = handleResponse(
            bonusApi.getUserFinanceCard(
                sessionStorage.getApiHeader(),
                getToken()
            ).awaitResponse()
        )

        // A success whose response has no card emits nothing and leaves the stored card number as
        // it was.
        val response = result.getOrNull()
        if (response != null && response.hasCard) {
            // get bonus card data and set card number
            cardFlow.emit(response.data)
            sessionStorage.setCardNumber(response.data?.card?.number.orEmpty())
        }

        // Any failure clears the stored card number first. If errorInfo is missing, the method
        // returns at that point and cardFlow keeps its value. Code 2060 sends the message to
        // phoneErrorHandler and also leaves cardFlow untouched. Every other code, 2063 included,
        // clears cardFlow.
        result.exceptionOrNull()?.let { throwable ->
            // set undefined card when the api response was an error
            sessionStorage.setCardNumber("")

            val error = (throwable as ApiException).errorInfo ?: return
            when (error.code) {
                2060 -> phoneErrorHandler.emit(throwable.errorInfo?.message)
                2063 -> cardFlow.emit(null)
                else -> cardFlow.emit(null)
            }
        }
    }

    suspend fun loadUserData(): Result<ResponseItem?> {
        val result = handleResponse(
            authApi.getUserData(
                sessionStorage.getApiHeader(),
                getToken()
            ).awaitResponse()
        )

        // A failed call, or a success with a null body, returns at once without touching
        // preferences, flows or local storage.
        val response = result.getOrNull() ?: return result

        // Gender is written only when the profile has one, so an earlier value survives a profile
        // without gender. User id, solid_id and card number are always overwritten, with "" when
        // missing.
        response.attributes?.gender?.also { gender ->
            PreferenceUtil.put(sessionStorage.prefs, "gender", gender)
        }

        // save user id
        sessionStorage.setUserId(response.userId ?: "")

        PreferenceUtil.put(sessionStorage.prefs, "solid_id", response.solidId.orEmpty())

        // save user card number
        sessionStorage.setCardNumber(response.attributes?.cardNumber.orEmpty())

        // Both flows are emitted before localDataSource.saveUser runs.
        birthdayFlow.emit(response.attributes?.birthday)

        statusFlow.emit(response.attributes?.bonusStatus)

        // save user info
        localDataSource.saveUser(response)

        return result
    }

    /**
     * JSON keys shared by the request bodies above.
     */
    companion object {
        private const val EMAIL = "email"
        private const val LOGIN = "login"
        private const val PASSWORD = "password"
        private const val TOKEN = "token"
        private const val USER_ID = "user_id"
        private const val PHONE = "phone"
        private const val ATTRIBUTES = "attributes"
        private const val CODE = "code"
    }
}
