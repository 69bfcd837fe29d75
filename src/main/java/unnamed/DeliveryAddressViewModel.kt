package unnamed

import androidx.lifecycle.MutableLiveData

class DeliveryAddressViewModel(
    private val addressUseCase: CheckOutRepository,
    private val resourceProvider: ListenerHolder
) : CloseableViewModel() {

    val stateLiveData = MutableLiveData<DeliveryAddressState>()
    val formLiveData = MutableLiveData<String>()

    val cityLiveData = MutableLiveData<DeliveryOption>()
    val streetLiveData = MutableLiveData<String>()
    val districtLiveData = MutableLiveData<List<SupposedDeliveryOption>>()
    val houseLiveData = MutableLiveData<String>()
    val regionLiveData = MutableLiveData<DeliveryOption>()
    val selectedLiveData = MutableLiveData<SupposedDeliveryOption>()

    init {
        // Set explicitly so observers receive null instead of getting no value at all.
        formLiveData.value = null
    }

}
