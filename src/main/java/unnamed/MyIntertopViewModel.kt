package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The pickup card's data: the signed-in user's orders waiting for pickup. [getPickupOrders] posts
 * the orders to [pickupOrders], or the server's message to [errorMessage].
 */
class MyIntertopViewModel(val pickupRepository: OrdersLocalDataSource) : ViewModel() {
    val pickupOrders = MutableLiveData<List<OrderPickupEntity>>()
    val errorMessage = MutableLiveData<String>()

    fun getPickupOrders() {
        viewModelScope.launch {
            val result = pickupRepository.getPickupOrders()
            // Orders are posted only when both the reply and its orders are there.
            result.getOrNull()?.orders?.let { pickupOrders.update(it) }
            // Every failure is the server's ApiException; only a message reaches the card.
            result.exceptionOrNull()?.let { (it as ApiException).errorInfo?.message }?.let { errorMessage.update(it) }
        }
    }
}
