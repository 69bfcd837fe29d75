/*
 * Holds a personal flow screen's state in flows and loads it from PersonalFlowApi. On success
 * loadFlow fills items, the label-keyed itemsById map and selectedItem; on failure it emits the
 * error message on delayer. clearState resets all of this state. refreshIfStale only raises the
 * loading and refreshing flags once at least an hour has passed since lastUpdateTime, and loads
 * nothing itself.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import retrofit2.awaitResponse
import ua.callelix.intertop.data.network.api.PersonalFlowApi

class PersonalFlowViewModel(
    val api: PersonalFlowApi,
    val request: SystemSettingsStore
) : BaseRepository() {
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val delayer: MutableSharedFlow<String?> = MutableSharedFlow()
    val placeholder: MutableStateFlow<Any?> = MutableStateFlow(null)
    val items: MutableStateFlow<List<DetailEntity>?> = MutableStateFlow(null)
    val itemsById: MutableStateFlow<Map<String, FlowPart?>?> = MutableStateFlow(null)
    val selectedItem: MutableStateFlow<FlowPart?> = MutableStateFlow(null)
    var lastUpdateTime: Long? = null

    suspend fun refreshIfStale() {
        val currentTime = System.currentTimeMillis()
        // With no recorded update time nothing happens. The time is cleared only when the hour has
        // passed, so a second call returns early until the refresh records a new one.
        val lastUpdate = lastUpdateTime ?: return
        // Whole hours since the last update
        val hoursElapsed = ((currentTime - lastUpdate) / 3600000L).toInt()
        if (hoursElapsed < 1) {
            return
        }
        lastUpdateTime = null
        loading.value = true
        refreshing.value = true
    }

    suspend fun clearState() {
        lastUpdateTime = null
        loading.value = false
        refreshing.value = false
        delayer.emit(null)
        items.value = null
        itemsById.value = null
        selectedItem.value = null
    }

    suspend fun loadFlow() {
        val locale = request.locale
        val token = request.token
        val result = handleResponse(
            api.getFlow(locale, "3", token ?: "").awaitResponse()
        )
        if (result.isSuccess) {
            val payload = result.getOrNull()
            items.value = payload?.details
            payload?.details?.getOrNull(0)?.label?.let { label ->
                itemsById.update { currentMap ->
                    LinkedHashMap(currentMap ?: emptyMap()).apply {
                        put(label, payload.flow)
                    }
                }
            }
            selectedItem.value = payload?.flow
        }

        result.exceptionOrNull()?.let { exception ->
            delayer.emit(
                (exception as ApiException).errorInfo?.message
            )
        }
    }
}
