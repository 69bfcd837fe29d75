package unnamed

internal class ResultsViewModel(
    val source: ProfileApi,
) : LoadingViewModel() {

    /**
     * Both LiveData fields start with no value until something posts to them.
     */
    val items = MutableLiveData<List<PaymentInfo>>()
    val message = MutableLiveData<String>()
}
