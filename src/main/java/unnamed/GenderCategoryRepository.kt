/*
 * Wraps the gender-category and clothing-style calls of AuthApi, sending the session locale and,
 * on most calls, the session token. The get, patch and put helpers return whatever handleResponse
 * makes of the response. The save and delete methods also drive a two-step flow through
 * otherGenderFlag and clothingStyleFlag. When one step succeeds and the other step's flag is
 * already true, it sets its own flag. Otherwise it sets completedState to true.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import ua.callelix.intertop.data.network.api.AuthApi

class GenderCategoryRepository(private val authApi: AuthApi, private val userSession: Preferences) : BaseRepository(), KoinComponent {

    /**
     * Treated as set only when exactly true; null and false both let the style save and style
     * delete paths mark completion.
     */
    var otherGenderFlag: Boolean? = null

    var clothingStyleFlag: Boolean? = null

    /**
     * Starts false and is only ever set to true here, through markCompleted; nothing in this class
     * resets it.
     */
    val completedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    suspend fun loadSupposedClothingStyles() = handleResponse(authApi.pathGetSupposedClothingStyles(userSession.locale, getToken()).awaitResponse())

    /**
     * Falls back to an empty string when the session has no token, so the request still carries a
     * token value.
     */
    private fun getToken() = userSession.token ?: ""

    /**
     * The body holds only the gender key; no token goes into it.
     */
    suspend fun patchSupposedGender(gender: String) = handleResponse(authApi.pathPatchSupposedGender(userSession.locale, HashMap<String, String>().apply {
        put("gender", gender)
    }).awaitResponse())

    suspend fun saveOtherGenderCategories(selectedCategories: List<String>) {
        val categories = ArrayList(selectedCategories)
        val otherGenderCategoriesBody = hashMapOf<String, Any>()
        otherGenderCategoriesBody["token"] = getToken()
        otherGenderCategoriesBody["gender_categories"] = categories
        val response = authApi.pathPutOtherGenderCategories(userSession.locale, otherGenderCategoriesBody).awaitResponse()
        // Checks the raw HTTP status rather than handleResponse. Example: on success with
        // otherGenderFlag true, clothingStyleFlag becomes true and completion waits. On success
        // otherwise, it completes. On failure, nothing changes.
        if (response.isSuccessful && otherGenderFlag == true) {
            clothingStyleFlag = true
        } else if (response.isSuccessful) {
            markCompleted()
        }
    }

    suspend fun putOtherGenderCategories(selectedCategories: List<String>) = handleResponse(authApi.pathPutOtherGenderCategories(userSession.locale, HashMap<String, Any>().apply {
        put("token", getToken())
        put("gender_categories", ArrayList(selectedCategories))
    }).awaitResponse())

    suspend fun putSupposedClothingStyles(selectedCategories: List<String>) = handleResponse(authApi.pathPutSupposedClothingStyles(userSession.locale, HashMap<String, Any>().apply {
        put("token", getToken())
        put("clothing_styles", ArrayList(selectedCategories))
    }).awaitResponse())

    suspend fun saveSupposedClothingStyles(stylesNames: List<String>) {
        val styleNamesList = ArrayList(stylesNames)
        val supposedClothingStylesBody = hashMapOf<String, Any>()
        supposedClothingStylesBody["token"] = getToken()
        supposedClothingStylesBody["clothing_styles"] = styleNamesList
        val response = authApi.pathPutSupposedClothingStyles(userSession.locale, supposedClothingStylesBody).awaitResponse()
        // Unlike saveOtherGenderCategories, this step judges success by the handled result, so a
        // failure leaves both flags and completedState as they were.
        val result = handleResponse(response)
        if (result.isFailure) {
            return
        }
        // Mirrors the other-gender save: if the other step already flagged itself, record this
        // step instead of completing.
        if (clothingStyleFlag == true) {
            otherGenderFlag = true
        } else {
            markCompleted()
        }
    }

    private fun markCompleted() {
        completedState.value = true
    }

    suspend fun deleteSupposedClothingStyles() {
        val resp = authApi.pathDeleteSupposedClothingStyles(userSession.locale, getToken()).awaitResponse()
        // A failed delete returns early without touching the flags or completion.
        if (!resp.isSuccessful) {
            return
        }

        if (clothingStyleFlag == true) {
            otherGenderFlag = true
        } else {
            markCompleted()
        }
    }

    suspend fun deleteOtherGenderCategories() {
        val response = authApi.pathDeleteOtherGenderCategories(userSession.locale, getToken()).awaitResponse()
        if (!response.isSuccessful) {
            return
        }

        // Same branch as saveOtherGenderCategories: a true otherGenderFlag sets clothingStyleFlag;
        // any other value completes.
        if (otherGenderFlag == true) {
            clothingStyleFlag = true
        } else {
            markCompleted()
        }
    }

    suspend fun getOtherGenderCategories() = handleResponse(authApi.pathGetOtherGenderCategories(userSession.locale, getToken()).awaitResponse())
}
