package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The referral programme's page: [loadReferral] reads the page of the one who invites ("barker")
 * or of the invited ("recipient"); [activateReferralCode] hands the invitation's code in, and the
 * coupon it brings comes back in [couponCode].
 */
class ReferralViewModel(
    val repository: UserRepository,
    val events: SearchResultsView
) : ViewModel() {
    val titleText = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val barkerBonus = MutableLiveData<Int>()
    val recipientData = MutableLiveData<ReferralCode>()
    val couponCode = MutableLiveData<String>()

    fun loadReferral(mode: String) {
        viewModelScope.launch {
            repository.getReferrerInfo(mode).getOrNull()?.let { info ->
                titleText.value = info.title.orEmpty()
                userName.value = info.name.orEmpty()
                info.bonus?.let { barkerBonus.value = it }
                events.referralInfoViewed()
            }
        }
    }

    fun activateReferralCode(code: String) {
        viewModelScope.launch {
            repository.sendReferrerCode(code).getOrNull()?.let { answer ->
                recipientData.value = answer
                answer.coupon?.let { couponCode.value = it }
            }
        }
    }
}
