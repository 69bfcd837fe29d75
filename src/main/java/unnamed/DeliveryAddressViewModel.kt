package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeliveryAddressViewModel(
    val addressUseCase: CheckOutRepository,
    private val resourceProvider: Context
) : ViewModel() {

    val stateLiveData = MutableLiveData<DeliveryAddressState>()
    val formLiveData = MutableLiveData<String>()

    val cityLiveData = MutableLiveData<DeliveryOption>()
    val streetLiveData = MutableLiveData<DeliveryOption>()
    val districtLiveData = MutableLiveData<List<SupposedDeliveryOption>>()
    val houseLiveData = MutableLiveData<String>()
    val regionLiveData = MutableLiveData<DeliveryOption>()
    val selectedLiveData = MutableLiveData<SupposedDeliveryOption>()

    init {
        // Set explicitly so observers receive null instead of getting no value at all.
        formLiveData.value = null
    }

    /** The delivery services (with their delivery types) of a seller in a city. */
    val deliveryTypes = MutableLiveData<DeliveryServices>()

    /** The delivery type the buyer picked, with its service. */
    val selectedDeliveryType = MutableLiveData<Pair<PostServiceEntity, OptionAttribute>>()

    fun loadDeliveryTypes(cityId: String, sellerId: String) {
        viewModelScope.launch { GetDeliveryServicesContinuation(this@DeliveryAddressViewModel, cityId, sellerId).invoke(this) }
    }

    private var serviceId = ""
    private var cityId = ""

    /**
     * Asks the delivery service about the city (GET delivery/service/{service_id}/{city_id}/{code});
     * its answer tells how to find the offices.
     */
    fun loadFormData(postService: String, api: String, cityRef: String) {
        cityId = postService
        serviceId = api
        viewModelScope.launch {
            addressUseCase.fetchDeliveryServiceOffices(api, postService, cityRef)
                .onSuccess { cityLiveData.value = it }
                .onFailure { formLiveData.value = (it as ApiException).errorInfo?.message }
        }
    }

    /** Finds the offices of the service in the city with the query the service gave. */
    fun loadStreets(request: String) {
        viewModelScope.launch {
            addressUseCase.fetchDeliveryStreets(serviceId, cityId, request)
                .onSuccess { streetLiveData.value = it }
                .onFailure { formLiveData.value = (it as ApiException).errorInfo?.message }
        }
    }

}
