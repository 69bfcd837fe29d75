package unnamed

import androidx.lifecycle.MutableLiveData

class StatusViewModel(
    val useCase: UserRepository
) : CloseableViewModel() {

    /**
     * Both start with no value until something is posted to them.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
}
