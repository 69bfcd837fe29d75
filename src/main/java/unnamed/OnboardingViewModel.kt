/*
 * On creation it clears the stored auth state, token, bonus card and subscription settings, then
 * launches a user-data reset. saveGender writes the gender locally first, then patches it on the
 * server. On success it stores the returned token and user id in both prefs and AppContainer
 * before posting the response to genderState; on failure it posts an error message and an empty
 * response. saveCategories reports the chosen categories to the tracker and sends them to the
 * server.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import kotlinx.coroutines.launch

class OnboardingViewModel(
    val api: GenderCategoryRepository,
    val prefs: SystemSettingsStore,
    val dbRepo: LocalDataSource,
    val tracker: SubscriptionManager,
    val appConfig: UserRepository,
    val cartRepo: CartRepository,
    val navigator: BrandObserver
) : ViewModel() {

    val errorMessage = MutableLiveData<String>()

    val genderState = MutableLiveData<SupposedGenderResponse>()
    val sellerState = MutableLiveData<GenderCategories>()

    init {
        // These resets run synchronously in init, so the values are already cleared when the reset
        // coroutine is launched.
        prefs.setAuthState(false)
        prefs.setToken(null)
        prefs.setBonusCardNumber("")
        prefs.setTopIntertopPositionId("")
        prefs.prefs.putValue("digital_product_data", "")
        prefs.setTopIntertopSubscriptionProcess(false)
        prefs.prefs.putValue("top_intertop_subscription", false)

        viewModelScope.launch { ResetUserDataContinuation(this@OnboardingViewModel)() }
    }

    fun saveGender(gender: String) {
        prefs.prefs.putValue("gender", gender)
        prefs.setAuthState(false)
        tracker.chosenGender(gender)

        viewModelScope.launch {
            // The gender is saved locally in a Room transaction before the network call, so it is
            // kept even if the patch fails.
            dbRepo.database.withTransaction { dbRepo.setUserGender(gender) }

            val result = api.patchSupposedGender(gender)

            if (result.isSuccess) {
                val data = result.getOrNull()

                data?.token?.let {
                    prefs.setToken(it)
                    AppContainer.instance().setToken(it)
                }

                data?.userId?.let {
                    prefs.setUserId(it)
                    AppContainer.instance().setUserId(it)
                }

                // addUser runs even when data or its userId is null, and then receives null as the
                // id.
                dbRepo.database.withTransaction { dbRepo.addUser(data?.userId, false) }
                genderState.postValue(data)
            } else {
                // The failure is cast to ApiException and the message defaults to an empty string.
                // Posting a fresh SupposedGenderResponse means genderState receives a value on
                // failure too.
                val err = result.exceptionOrNull() as ApiException
                errorMessage.postValue(err.errorInfo?.message ?: "")
                genderState.postValue(SupposedGenderResponse())
            }
        }
    }

    /** Sends the categories chosen on the categories step; the step is then done. */
    fun saveCategories(categories: List<String>) {
        tracker.onboardingInterestsGenders(categories)
        // The result of the request is not inspected, and the tracker event is sent before the
        // request starts.
        viewModelScope.launch { api.putOtherGenderCategories(categories) }
    }
}
