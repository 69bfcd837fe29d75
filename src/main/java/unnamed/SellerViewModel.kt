package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.data.network.ResultWrapper

/**
 * A marketplace seller's page: the seller handed in by the screen, then loaded in full (SellerApi
 * `sellers/{seller}`): the rating periods and the rows of the chosen period, the "about" and the
 * legal rows. The screen's links to the seller's details and to the seller's catalogue come out as
 * [action].
 */
class SellerViewModel(val repository: CategoryRouterImpl) : ViewModel() {

    val sellerLiveData = MutableLiveData<SellerEntity?>()
    val periodsLiveData = MutableLiveData<List<SellerPeriod>>(emptyList())
    val ratingsLiveData = MutableLiveData<List<DetailEntity>>(emptyList())
    val aboutLiveData = MutableLiveData<List<DetailEntity>>(emptyList())
    val legalLiveData = MutableLiveData<List<DetailEntity>>(emptyList())

    val loading = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String?>()

    /** The screen the user asked for; the fragment opens it and clears the value. */
    val action = MutableLiveData<Action?>()

    enum class Action { SELLER_INFO, SELLER_CATALOG }

    fun load(loader: SellerDataLoader) {
        loading.value = true
        viewModelScope.launch { loader.load() }
    }

    /** Ends the loading state; a request that never reached the server reports a network error. */
    fun handleResult(result: ResultWrapper<*>) {
        loading.value = false
        if (result is ResultWrapper.NetworkError) {
            errorLiveData.value = ""
        }
    }

    fun onPeriodSelected(period: SellerPeriod) {
        ratingsLiveData.value = period.ratings.orEmpty()
    }

    fun onSellerClicked() {
        action.value = Action.SELLER_INFO
    }

    fun onAdClicked() {
        action.value = Action.SELLER_INFO
    }

    fun onAffiliateClicked() {
        action.value = Action.SELLER_CATALOG
    }

    fun onTermsClicked() {
        action.value = Action.SELLER_CATALOG
    }
}
