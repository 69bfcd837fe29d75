/*
 * Exposes settings-loader events as LiveData and wipes stored user data when a clear flag is set.
 * The init block forwards three channels from splashSettings into itemsState, flagState and
 * systemState. resetIfRequested checks the clear_all_data preference and clears that flag first.
 * It then resets preference values and flows, clears the database in a transaction, and finally
 * resets cart, user and config state.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction

class SystemViewModel(
    val splashSettings: SettingsLoader,
    val preferences: SystemSettingsStore,
    val databaseHolder: LocalDataSource,
    val appConfig: SubscriptionManager,
    val syncManager: UserRepository,
    val cartManager: CartRepository,
    val userManager: PersonalFlowViewModel,
    val configService: ConfigService,
    val connectivity: RemoteDataSource2
) : ViewModel() {

    val itemsState = MutableLiveData<List<CountryConfig>?>()
    val flagState = MutableLiveData<Boolean>()
    val systemState = MutableLiveData<ErrorInfo>()

    init {
        // viewModelScope runs on the main dispatcher, which assigning LiveData.value requires.
        // Collection stops when the ViewModel is cleared.
        splashSettings._error.receiveAsFlow()
            .onEach { systemState.value = it }
            .launchIn(viewModelScope)
        splashSettings._locationApplied.receiveAsFlow()
            .onEach { flagState.value = it }
            .launchIn(viewModelScope)
        splashSettings._countryList.receiveAsFlow()
            .onEach { itemsState.value = it }
            .launchIn(viewModelScope)
    }

    suspend fun resetIfRequested() {
        val prefs = preferences.prefs

        // Because the default is false, a missing key returns early and changes nothing.
        val shouldClear = prefs.getBoolean("clear_all_data", false)
        if (!shouldClear) return

        // Сбрасываем флаг
        preferences.setClearAllData(false)

        // Чистка всех значений
        with(prefs) {
            // Values are overwritten with empty strings, false or null rather than removed. Direct
            // putValue writes are mixed with preferences setters.
            putValue("country_code", "")
            putValue("country_id", "")

            preferences.setAuthState(false)
            preferences.setToken(null)
            putValue("firebase_token", null)

            preferences.setBonusCardNumber("")
            preferences.setTopIntertopPositionId("")
            putValue("digital_product_data", "")
            preferences.setTopIntertopSubscriptionProcess(false)
            putValue("top_intertop_subscription", false)
            preferences.setStoresCityName("")
            preferences.setStoresCity("")

            preferences.setUserId("")
            putValue("solid_id", "")
            putValue("hotline_phone", "")
            putValue("post_code", "")

            putValue("attribution", null)
        }

        // Сброс флоу
        syncManager.clearFlows()

        // Очистка БД
        databaseHolder.database.withTransaction {
            // databaseHolder.clear runs inside the transaction, so the clear is committed only if
            // it returns.
            databaseHolder.clear()
        }

        // These in-memory resets run only after the database clear succeeds, so an exception there
        // skips them.
        cartManager.resetState()
        userManager.clearState()
        configService.updateValues("", "")
    }

}
