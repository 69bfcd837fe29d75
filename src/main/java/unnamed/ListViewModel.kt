package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.data.network.ResultWrapper

/**
 * The bonus history: [results] every entry, [bonusGroups] the entries by status (active, inactive,
 * spent, in that order), [query] true while a load runs. [loadData] runs a load; [loadMore] loads
 * the history again.
 */
class ListViewModel(val repository: UserRepository) : ViewModel() {
    val results = MutableLiveData<List<BonusHistoryItem>?>()
    val bonusGroups = MutableLiveData<List<BonusGroup>>()
    val query = MutableLiveData(false)

    fun loadData(block: suspend () -> Unit) {
        viewModelScope.launch {
            query.value = true
            try {
                block()
            } finally {
                query.value = false
            }
        }
    }

    fun loadMore() = loadData(BonusHistoryLambda(this))

    /** Loads the history; a failed load leaves what is shown. */
    suspend fun loadHistory() {
        val result = repository.loadBonusHistory()
        if (result is ResultWrapper.Success) {
            val items = result.data.items.orEmpty()
            results.value = items
            bonusGroups.value = STATUSES.map { (key, title) -> BonusGroup(key, items.filter { it.status == key }, title) }
        }
    }

    companion object {
        private val STATUSES = listOf(
            "active" to R.string.bonus_history_active, "inactive" to R.string.bonus_history_inactive, "spend" to R.string.bonus_history_spend
        )
    }
}

/** The bonus history load of [viewModel], as a block for ListViewModel.loadData. */
class BonusHistoryLambda(private val viewModel: ListViewModel) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loadHistory()
}
