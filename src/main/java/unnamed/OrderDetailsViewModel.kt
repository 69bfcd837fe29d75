package unnamed

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OrderDetailsViewModel(
    val orderRepository: OrderRepository,
    val preferences: Preferences,
    val subscriptionManager: SubscriptionManager,
    val authInterceptor: AuthInterceptor,
    val cartRepository: CartRepository,
) : CloseableViewModel() {

    val orderLiveData = LiveDataValue<OrderEntity>()
    val errorMessage = LiveDataValue<String>()
    val loadingState = LiveDataValue<Boolean>()

    val title = LiveDataValue<String>()
    val statusText = LiveDataValue<String>()
    val dateText = LiveDataValue<String>()
    val isRefreshing = LiveDataValue<Boolean>()
    val productText = LiveDataValue<String>()
    val imageUri = LiveDataValue<Uri>()
    val visibilityFlag = LiveDataValue<Boolean>()

    // The order details screen's streams: the totals, and the action types it answers.
    val onTotalsUpdated = LiveDataValue<TotalsInfo?>()
    val openDialog = LiveDataValue<String>()
    val paymentUrl = LiveDataValue<String?>()
    val listActionLiveData = LiveDataValue<String?>()
    val onOnPaymentContinueLiveData = LiveDataValue<String?>()
    val onOpenBonusAccountInBrowserLiveData = LiveDataValue<String?>()
    val paySberBonusPart = LiveDataValue<String?>()
    val deleteUnpaidSberBonusPart = LiveDataValue<String?>()
    val payWithBonuses = LiveDataValue<String?>()
    val onOpenBonusInfoLiveData = LiveDataValue<String?>()
    val onOrderActionLiveData = LiveDataValue<String?>()

    init {
        // Both flows are collected in viewModelScope, so collection stops when the view model is
        // cleared. Each emission overwrites the previous value.
        authInterceptor.uriFlow.onEach { uri ->
            imageUri.setValue(uri)
        }.launchIn(viewModelScope)
        authInterceptor.flagFlow.onEach { flag ->
            visibilityFlag.setValue(flag)
        }.launchIn(viewModelScope)
    }

    fun loadOrder(orderId: String) {
        // Each call starts its own coroutine, and earlier loads are not cancelled. Whichever
        // finishes last sets the value.
        viewModelScope.launch {
            val orderResult = orderRepository.fetchOrder(orderId)
            orderResult.getOrNull()?.let { orderLiveData.setValue(it); onTotalsUpdated.setValue(it.totals) }
            // A failure keeps the previously shown order, and a success does not clear an earlier
            // error.
            if (orderResult.exceptionOrNull() != null) {
                errorMessage.setValue(
                    (orderResult.exceptionOrNull() as ApiException).errorInfo?.message
                )
            }
        }
    }
}
