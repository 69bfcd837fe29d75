/*
 * Holds the order details screen's state as LiveData for observers. At construction it mirrors the
 * auth interceptor's uri and flag flows into imageUri and visibilityFlag for the view model's
 * lifetime. loadOrder fetches an order and publishes either the order with its totals or the
 * failure's message. Most fields are not written in this class.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
) : ViewModel() {

    val orderLiveData = MutableLiveData<OrderEntity>()
    val errorMessage = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()
    val dateText = MutableLiveData<String>()
    val isRefreshing = MutableLiveData<Boolean>()
    val productText = MutableLiveData<String>()
    val imageUri = MutableLiveData<Uri>()
    val visibilityFlag = MutableLiveData<Boolean>()

    // The order details screen's streams: the totals, and the action types it answers.
    val onTotalsUpdated = MutableLiveData<TotalsInfo?>()
    val openDialog = MutableLiveData<String>()
    val paymentUrl = MutableLiveData<String?>()
    val listActionLiveData = MutableLiveData<String?>()
    val onOnPaymentContinueLiveData = MutableLiveData<String?>()
    val onOpenBonusAccountInBrowserLiveData = MutableLiveData<String?>()
    val paySberBonusPart = MutableLiveData<String?>()
    val deleteUnpaidSberBonusPart = MutableLiveData<String?>()
    val payWithBonuses = MutableLiveData<String?>()
    val onOpenBonusInfoLiveData = MutableLiveData<String?>()
    val onOrderActionLiveData = MutableLiveData<String?>()

    init {
        // launchIn(viewModelScope) keeps each collection running until the view model is cleared,
        // and setValue works here because that scope runs on the main dispatcher.
        authInterceptor.uriFlow.onEach { uri ->
            imageUri.setValue(uri)
        }.launchIn(viewModelScope)
        authInterceptor.flagFlow.onEach { flag ->
            visibilityFlag.setValue(flag)
        }.launchIn(viewModelScope)
    }

    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            val orderResult = orderRepository.fetchOrder(orderId)
            // The order is set before its totals, so observers of onTotalsUpdated can already read
            // the matching order from orderLiveData.
            orderResult.getOrNull()?.let { orderLiveData.setValue(it); onTotalsUpdated.setValue(it.totals) }
            // On failure, orderLiveData and onTotalsUpdated keep their previous values; only
            // errorMessage changes.
            if (orderResult.exceptionOrNull() != null) {
                errorMessage.setValue(
                    (orderResult.exceptionOrNull() as ApiException).errorInfo?.message
                )
            }
        }
    }
}
