package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The user's orders: the statuses come first, then the pages of the first status's orders.
 */
class OrdersViewModel(
    val repository: OrdersRepository,
    val preferences: SystemSettingsStore,
) : ViewModel() {

    /** The pages of the shown status; LoadOrderListContinuation fills it. */
    val orders = MutableLiveData<PagingData<OrderBaseEntity>>()

    val ordersFlow: Flow<PagingData<OrderBaseEntity>> = orders.asFlow()

    /** True while the statuses load. */
    val itemsState = MutableLiveData<Boolean>()

    /** The status whose orders are shown. */
    val state = MutableLiveData<OrdersState>()

    /** Failed loads, with the server's message. */
    val stateHolder = MutableLiveData<OrdersStates?>()

    val selectedCountry = MutableLiveData(SelectedCountry.of(preferences.getLocale()))

    /** The link of the order the user tapped. */
    val orderLink = MutableLiveData<String>()

    private var listJob: Job? = null

    /** Loads the statuses and shows the first one's orders; once they are known, only the list. */
    fun load() {
        val shown = state.value
        if (shown != null && shown != OrdersState.UNKNOWN) {
            loadOrderListByStatus(shown)
            return
        }
        itemsState.value = true
        viewModelScope.launch {
            val result = LoadOrderStatusesContinuation(repository).invoke()
            itemsState.value = false
            result.onSuccess { statuses ->
                val first = statuses?.firstOrNull { it.id != null }
                if (first != null) loadOrderListByStatus(first)
            }.onFailure {
                stateHolder.value = OrdersStates.OnErrorState((it as? ApiException)?.errorInfo?.message)
            }
        }
    }

    /** The pages of [status] replace those shown; a newer call cancels the older one. */
    fun loadOrderListByStatus(status: OrdersState) {
        state.value = status
        listJob?.cancel()
        listJob = viewModelScope.launch { LoadOrderListContinuation(this@OrdersViewModel).invoke(status.id.orEmpty()) }
    }

    fun refresh() = load()

    fun onOrderClick(link: String) {
        orderLink.value = link
    }

    /** Hears of the pages that failed to load. */
    fun onPageState(state: OrdersStates) {
        viewModelScope.launch { stateHolder.value = state }
    }
}
