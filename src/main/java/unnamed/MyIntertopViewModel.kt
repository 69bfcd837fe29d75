package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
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

    // The home screen's state (MyIntertopFragment): its tabs, messages and the screens it asks for.
    val categories = MutableLiveData<List<String>>()
    val tabInfo = MutableLiveData<List<String>>()
    val updates = MutableLiveData<Int>()
    val wallpaperMessage = MutableLiveData<String>()
    val conversations = MutableLiveData<List<String>>()
    val events = MutableLiveData<Any>()
    val bannersFlow = MutableStateFlow<List<String>>(emptyList())
    val featureFlag = FeatureFlag(false)
    val selectedTab = MutableLiveData<String>()

    fun emitElement(element: Any) = events.update(element)

    fun onCategorySearchClick() = emitElement(CategorySearchScreen)

    /** Posts the tabs as they stand; the tab info's arrival ends a pull-to-refresh. */
    fun loadTabs(isRefresh: Boolean = false) = tabInfo.update(categories.value.orEmpty())

    /** The tag of the tab chosen (TabSelectionListener2). */
    fun selectTab(tag: String) = selectedTab.update(tag)

    /** A confirmed phone reloads the tabs. */
    fun onPhoneVerificationResult(bundle: Bundle) {
        if (bundle.getBoolean("extra_verification_success")) loadTabs()
    }

    // This version's backend serves no banners, paged home content or wallpaper message: nothing to load.
    fun loadBanners() {}

    fun loadPagedContent() {}

    fun loadWallpaperMessage() {}
}
