package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ua.callelix.intertop.data.network.ResultWrapper
import kotlinx.coroutines.flow.onEach

class SellerCategoryViewModel(
    val repository: ShoppingRepository,
    val router: CategoryRouter,
) : LoadingViewModel() {
    val headerText = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val selectedCategory = MutableLiveData<SellerEntity>()
    val categories = MutableLiveData<List<Category>>()
    val subcategories = MutableLiveData<List<Category>>()

    /** The gender (tab) whose subcategories are shown. */
    val gender = MutableLiveData<String>()

    /** Whether a load started through [launchSafely] runs. */
    val events get() = isLoading

    /** Runs [block] in [scope]. */
    fun launchJob(scope: CoroutineScope, block: suspend () -> Unit): Job = scope.launch { block() }

    /** A failed answer reports its error as every view model does (BaseViewModel.handleResult). */
    @Suppress("UNCHECKED_CAST")
    fun handleResult(result: ResultWrapper<*>) {
        (result as ResultWrapper<Any>).handleResult()
    }

    /** Runs [block] in the view model's scope with [events] true while it runs. */
    fun launchSafely(block: suspend () -> Unit) = launchDataLoad(block)

    /**
     * Null titles are skipped, so the last non-null title stays shown; collection stops with
     * viewModelScope.
     */
    init {
        repository.searchQuery
            .onEach { title.value = it ?: return@onEach }
            .launchIn(viewModelScope)
    }
}
