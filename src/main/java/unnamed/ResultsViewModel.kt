package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResultsViewModel(
    val source: ProfileApi,
) : ViewModel() {

    /**
     * Both LiveData fields start with no value until something posts to them.
     */
    val items = MutableLiveData<List<PaymentInfo>>()
    val message = MutableLiveData<String>()

    /** A page the screen opens for a promo code; the server's answers give none so far. */
    val sourceLive = MutableLiveData<String>()

    /** Loads the promo codes of one promotion (varieties id). */
    fun fetch(varietiesId: String) {
        viewModelScope.launch { PromoCodesFetchCoroutine(this@ResultsViewModel, varietiesId).run() }
    }
}
