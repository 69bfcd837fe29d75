package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CheckOutViewModel(
    val repository: CheckOutRepository,
    val api: OrdersLocalDataSource,
    val tracker: SignInManager,
    val cartStore: SystemSettingsStore,
    val preferenceStore: PushTokenProvider,
    val validator: SubscriptionManager,
    val contactController: AuthInterceptor

) : ViewModel() {

    val addressSelectedNotifier =
        MutableLiveData<Uri>()

    val formValidationNotifier =
        MutableLiveData<Boolean>()


    val loadingIndicatorNotifier
            = MutableLiveData<Boolean>()

    val errors = ArrayList<String>()
    val preOrderError
            = MutableLiveData<String>()
    val addresses = MutableLiveData<List<RecipientCard>>()
    val cachedItems =
        HashMap<String, ItemState>()

    val pendingRequests =
        ArrayList<String>()

    val deliverySelectedListener =
        MutableLiveData<DeliveryOption>()

    val countryListener =
        MutableLiveData<PreOrderRecipient>()

    val cityListener =
        MutableLiveData<RecipientCard>()

    val orderStatusLive =
        MutableLiveData<OrderState>()

    val orderFetchSuccessListener =
        MutableLiveData<PreOrderEntity>()

    val cityChangedListener =
        MutableLiveData<String>()

    val phoneError =
        MutableLiveData<String>()

    val dataFetchedListener =
        MutableLiveData<Boolean>()

    val selectedDelivery =
        MutableLiveData<DeliveryOption>()

    val paymentSelectedListener =
        MutableLiveData<CheckOutForm>()

    val emailValidationNotifier =
        MutableLiveData<Boolean>()

    val shopName =
        MutableLiveData<String>()

    val phoneValidationNotifier =
        MutableLiveData<Boolean>()

    val customerName = MutableLiveData<String>()
    val customerPhone = MutableLiveData<String>()

    val mainHandler =
        Handler(Looper.getMainLooper())

    var orderId = ""

    val orderStatus =
        MutableLiveData<String>()

    var pendingToken: String? = null

    val orderStatusObserver =
        MutableLiveData<Boolean>(false)

    val recipientId = MutableLiveData<String>()

    /**
     * Clears the controller's address and validity first, so a fresh screen never starts from a
     * previous selection or a passed check.
     */
    init {
        viewModelScope.launch {
            contactController.deepLinks.emit(null)
            contactController.setAuthenticated(false)
        }

        // Each controller flow is mirrored into a notifier for as long as this view model lives.
        contactController.deepLinks
            .onEach { addressSelectedNotifier.postValue(it) }
            .launchIn(viewModelScope)

        contactController.authenticated
            .onEach { formValidationNotifier.postValue(it) }
            .launchIn(viewModelScope)

        paymentSelectedListener.setValue(null)
        emailValidationNotifier.setValue(false)
        phoneValidationNotifier.setValue(false)
        phoneError.setValue(null)
        customerName.setValue(null)
        recipientId.setValue("")
        preOrderError.setValue(null)
        shopName.setValue(null)
        loadRecipients()
    }

    /**
     * Order details are loaded even when there is no order id; only the status fetch depends on
     * it.
     */
    fun loadOrder() {
        viewModelScope.launch(block = LoadOrderDetailsTask(this, null))

        // Without an order id, the status is reported as the UNCOMPLETED code and nothing is
        // requested.
        if (orderId.isEmpty()) {
            orderStatus.postValue(OrderState.UNCOMPLETED.code)
            return
        }

        viewModelScope.launch {
            val result = api.fetchOrder(orderId)
            if (result.isSuccess) {
                val statusStr = result.getOrNull()?.status.orEmpty()
                // The server status is matched against the id, but the code is what gets posted.
                val matched = OrderState.values().find { it.id == statusStr }
                // an unknown status falls back to the UNCOMPLETED code
                orderStatus.postValue(
                    matched?.code ?: OrderState.UNCOMPLETED.code
                )
            }
            // Any failed fetch reports the UNCOMPLETED code.
            if (result.exceptionOrNull() != null) {
                orderStatus.postValue(OrderState.UNCOMPLETED.code)
            }
        }
    }

    fun loadPreOrderRequest() {
        loadingIndicatorNotifier.postValue(true)
        val recipientId = this.recipientId.getValue()

        // With no recipient, an empty error message is posted and no request is sent.
        if (recipientId.isNullOrEmpty()) {
            preOrderError.postValue("")
            loadingIndicatorNotifier.postValue(false)
            return
        }

        viewModelScope.launch {
            val itemList = ArrayList<ItemState>()
            // The cached item states are copied into a new list before the request.
            if (cachedItems.isNotEmpty()) {
                itemList.addAll(cachedItems.values.toList())
            }
            val prefs = preferenceStore.prefs

            var shopScan = prefs
                .getString("KEY_SHOP_SCAN", null)

            val result = repository.fetchPreOrder(
                recipientId, itemList, shopScan
            )

            if (result.isSuccess) {
                val data = result.getOrNull()
                // Both scan keys are removed only after a successful request. On failure, they
                // stay stored.
                prefs.edit { remove("KEY_SHOP_SCAN") }
                prefs.edit { remove("KEY_ARTICLE_SCAN") }
                orderFetchSuccessListener.postValue(data)
                loadingIndicatorNotifier.postValue(false)
            }

            val error = result.exceptionOrNull()
            if (error != null) {
                // Every failure is expected to be an ApiException; any other type makes this cast
                // throw.
                val errorInfo = (error as ApiException).errorInfo
                preOrderError.postValue(errorInfo?.message.orEmpty())
                loadingIndicatorNotifier.postValue(false)
            }
        }
    }

    /** The comment the buyer leaves on the order (order confirmation screen). */
    private var memo: String? = null

    fun setMemo(memo: String) {
        this.memo = memo
    }

    /** The payment type chosen for a seller's items; it goes with the items of the order. */
    fun selectPayment(sellerId: String, code: String?) {
        itemOf(sellerId).payment = ItemComment(code)
    }

    /** The order item of a seller's goods, made empty at the first choice. */
    private fun itemOf(sellerId: String) = cachedItems.getOrPut(sellerId) { PreOrderItemRequest(sellerId, null, null, null) }

    /** The promo code chosen for a seller's items; the pre-order is asked again with it. */
    fun selectPromoCode(sellerId: String, code: String?) {
        itemOf(sellerId).promoCode = code
        loadPreOrderRequest()
    }

    /**
     * The delivery chosen for a seller's items: its method (a DeliveryType id) and the office; it
     * goes with the items of the order, and the pre-order is asked again with it.
     */
    fun selectDelivery(sellerId: String, method: String?, officeId: String?) {
        itemOf(sellerId).delivery = BonusInfo(method, officeId)
        loadPreOrderRequest()
    }

    /**
     * Saves a recipient: a new one (no id) or the one with [id]. The recipients are loaded again,
     * and the saved one becomes the order's.
     */
    fun saveRecipient(id: String?, recipient: Recipient) {
        viewModelScope.launch {
            val result = if (id == null) repository.createRecipient(recipient) else repository.updateRecipient(id, recipient)
            result.onSuccess { loadRecipients(it?.result?.id ?: id) }
                .onFailure { preOrderError.value = (it as ApiException).errorInfo?.message.orEmpty() }
        }
    }

    /** The payment page of a placed order that must be paid online. */
    val paymentUrl = MutableLiveData<String>()

    /** The pre-order shown again after the payment page: its recipient stays the selected one. */
    fun setPreOrderObject(preOrder: PreOrderEntity?) {
        countryListener.value = preOrder?.contact
    }

    /**
     * Loads the recipients; the [saved] one, or while none is chosen yet the first one, is taken
     * for the order and its pre-order is loaded.
     */
    fun loadRecipients(saved: String? = null) {
        viewModelScope.launch {
            GetRecipientsListContinuation(this@CheckOutViewModel).invoke()
            val chosen = addresses.value?.firstOrNull { saved != null && it.contact?.id == saved }?.contact
                ?: addresses.value?.firstOrNull()?.contact?.takeIf { recipientId.value.isNullOrEmpty() }
            if (chosen?.id != null) {
                countryListener.value = chosen
                recipientId.value = chosen.id
                formValidationNotifier.value = true
                loadPreOrderRequest()
            }
        }
    }

    /**
     * Places the order of the chosen recipient (POST processing/order/{recipient_id}) with the
     * items' delivery, payment and promo choices and the buyer's comment. The order's number goes
     * to customerName; an order to be paid online brings its payment page.
     */
    fun submitPreOrder() {
        val recipient = recipientId.value
        if (recipient.isNullOrEmpty()) {
            preOrderError.postValue("")
            return
        }
        orderStatusLive.value = OrderState.IN_PROCESS
        orderStatusObserver.value = true
        loadingIndicatorNotifier.value = true
        viewModelScope.launch {
            val request = OrderRequest(
                items = ArrayList(cachedItems.values),
                comment = memo
            )
            val result = repository.sendOrder(recipient, request)
            val response = result.getOrNull()
            val error = result.exceptionOrNull()?.let { (it as ApiException).errorInfo?.message.orEmpty() }
                ?: response?.errors?.firstOrNull()?.message
            if (error != null) {
                preOrderError.value = error
                orderStatusLive.value = OrderState.UNCOMPLETED
            } else {
                orderId = response?.orderId.orEmpty()
                customerName.value = orderId
                orderStatusLive.value = OrderState.COMPLETE
                response?.paymentUrl?.let { paymentUrl.value = it }
            }
            loadingIndicatorNotifier.value = false
            orderStatusObserver.value = false
        }
    }

    companion object {
        @JvmStatic
        fun applyOrderDetails(
            viewModel: CheckOutViewModel,
            details: OrderDetails?
        ) {
            // Null details leave every notifier unchanged.
            if (details != null) {
                viewModel.dataFetchedListener.postValue(true)
                viewModel.customerName.postValue(details.label.orEmpty())

                // refresh the selected recipient with its current data from the groups
                details.groups?.forEach {
                    val contact = it.contact
                    // The selected recipient is replaced only by a contact with the same id.
                    if (contact != null && contact.id == viewModel.countryListener.getValue()?.id) {
                        viewModel.countryListener.postValue(
                            contact
                        )
                    }
                }

                // The groups are posted after the selected recipient has been refreshed, even when
                // they are null.
                viewModel.addresses.postValue(details.groups)
            }
        }
    }
}
