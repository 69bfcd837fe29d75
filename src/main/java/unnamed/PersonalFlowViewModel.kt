package unnamed

import ua.callelix.intertop.data.network.api.PersonalFlowApi

class PersonalFlowViewModel(
    val api: PersonalFlowApi,
    val request: SystemSettingsStore
) : BaseRepository() {
    val loading: MutableState<Boolean> = mutableStateOf(false)
    val refreshing: MutableState<Boolean> = mutableStateOf(false)
    val delayer: AuthRepository = FragmentScopes.eventFlow(7)
    val placeholder: MutableState<Any?> = mutableStateOf(null)
    val items: MutableState<List<DetailEntity>?> = mutableStateOf(null)
    val itemsById: MutableState<Map<String, FlowItem>?> = mutableStateOf(null)
    val selectedItem: MutableState<FlowItem?> = mutableStateOf(null)
    var lastUpdateTime: Long? = null

    suspend fun refreshIfStale() {
        val currentTime = TextUtils2.currentTime()
        // With no recorded update time nothing happens. The time is cleared before the hour check,
        // so a second call returns early even when the first call did not refresh.
        val lastUpdate = lastUpdateTime ?: return
        lastUpdateTime = null
        // Whole hours since the last update
        val hoursElapsed = ((currentTime - lastUpdate) / 3600000L).toInt()
        if (hoursElapsed < 1) {
            return
        }
        loading.setValue(true)
        refreshing.setValue(true)
    }

    suspend fun clearState() {
        lastUpdateTime = null
        loading.setValue(false)
        refreshing.setValue(false)
        delayer.delay(null)
        items.setValue(null)
        itemsById.setValue(null)
        selectedItem.setValue(null)
    }

    suspend fun loadFlow() {
        val locale = request.locale
        val token = request.token
        val result = BaseRepository.unwrap(
            CallAwaitKt.awaitResponse(
                api.getFlow(locale, "3", token ?: "")
            )
        )
        // A null payload still counts as success and clears items and selectedItem.
        if (result !is Result.Failure) {
            val payload = result as FlowPayload?
            items.setValue(payload?.details)
            // The entry is keyed by the first detail's label. The old map is copied into a new
            // LinkedHashMap, so insertion order is kept and the previous instance is never
            // mutated.
            payload?.details?.getOrNull(0)?.label?.let { label ->
                itemsById.update { currentMap ->
                    LinkedHashMap(currentMap ?: emptyMap()).apply {
                        put(label, payload.item)
                    }
                }
            }
            selectedItem.setValue(payload?.item)
        }

        // Only an ApiErrorException is expected here. Any other failure type makes this cast
        // throw.
        Result.exceptionOrNull(result)?.let { exception ->
            delayer.delay(
                (exception as ApiErrorException).errorInfo?.message
            )
        }
    }
}
