/*
 * Backs a product search screen: it keeps the typed query, loads brand lists for a gender and
 * paged product results, and records searches in history through repository. Typed text of three
 * or more characters launches a hint loader. Its job is tracked so later input, a picked hint or
 * history entry, or a submit can cancel it. Mediators derive bold-highlighted suggestions from the
 * query and suggestions, and an empty-state flag from loading, suggestions and categories.
 * submitSearch replaces any earlier results job, so only the newest query's pages reach
 * searchResults.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchViewModel(
    val repository: LocalStoreDao,
    private val savedStateHandle: ShoppingRepository
) : ViewModel() {
    private val _suggestionQuery = MutableLiveData<String>()
    private val _title = MutableLiveData<String>()
    private val _searchResults = MutableLiveData<PagingData<ProductEntity>>()
    private val _productsList = MutableLiveData<List<BrandEntity>>()
    private var _lastQuery: String? = null
    private val _isLoading = MutableLiveData<Boolean?>(null)
    private val _isRefreshing = MutableLiveData<Boolean?>(null)
    private val _queryInput = MutableLiveData("")
    private val _appliedQuery = MutableLiveData("")
    private val _suggestions = MutableLiveData<List<String>>()
    /**
     * Recomputed whenever either the suggestions or the typed query changes, reading the other
     * source's current value, so highlights stay in step when only one of them updates.
     */
    private val _highlightedSuggestions =
        MediatorLiveData<List<SpannableString>>().apply {
            addSource(_suggestions) { suggestions ->
                value =
                    highlightSuggestions(
                        query = _queryInput.value,
                        suggestions = suggestions
                    )
            }
            addSource(_queryInput) { query ->
                value =
                    highlightSuggestions(
                        query = query,
                        suggestions = _suggestions.value
                    )
            }
        }

    private val _categories = MutableLiveData<List<BrandEntity>>()

    /**
     * Each source re-evaluates the flag with the latest values of the other two, so a change in
     * any one of them updates it.
     */
    private val _showEmptyState =
        MediatorLiveData<Boolean>().apply {
            addSource(_isLoading) {
                value =
                    updateEmptyState(
                        isLoading = it,
                        suggestions = _suggestions.value,
                        categories = _categories.value
                    )
            }
            addSource(_suggestions) {
                value =
                    updateEmptyState(
                        isLoading = _isLoading.value,
                        suggestions = it,
                        categories = _categories.value
                    )
            }
            addSource(_categories) {
                value =
                    updateEmptyState(
                        isLoading = _isLoading.value,
                        suggestions = _suggestions.value,
                        categories = it
                    )
            }
        }

    private val _recentSearches = MutableLiveData<List<SearchHistoryEntity>>()

    // Emitted when the query is cleared or replaced by a hint or history entry
    private val _events = MutableSharedFlow<Unit>()

    private val events = _events.asSharedFlow()

    /**
     * Holds only the hint-loading jobs started by updateQuery; cancelPendingJobs cancels and
     * empties it.
     */
    private val launchedJobs = mutableListOf<Job>()

    init {
        // Only non-null emitted queries are forwarded, through postValue.
        savedStateHandle
            .searchQuery
            .onEach {
                it?.let {
                    _suggestionQuery.postValue(it)
                }
            }
            .launchIn(viewModelScope)
        // The queries searched before, newest first.
        viewModelScope.launch {
            _recentSearches.value = repository.getAll()
        }
    }

    /** The suggestions for the typed text, its match in bold. */
    val highlightedSuggestions: LiveData<List<SpannableString>> get() = _highlightedSuggestions

    /** The plain suggestions, written by LoadSearchHintsCoroutine. */
    val suggestions: MutableLiveData<List<String>> get() = _suggestions

    /** The message of a failed load. */
    val title: MutableLiveData<String> get() = _title

    val showEmptyState: LiveData<Boolean> get() = _showEmptyState
    val productsList: LiveData<List<BrandEntity>> get() = _productsList
    val recentSearches: LiveData<List<SearchHistoryEntity>> get() = _recentSearches
    val searchResults: LiveData<PagingData<ProductEntity>> get() = _searchResults
    val queryEvents get() = events

    /**
     * The running search collection, replaced on each submitSearch after the previous one is
     * cancelled.
     */
    private var resultsJob: Job? = null

    /** The gender to search in (the current one when none is given); its brands load at once. */
    fun setGender(gender: String?) {
        // Falls back from an empty or null gender to a non-empty current search query, then to
        // women: gender "" with query "men" gives "men"; both empty gives Gender.WOMEN.value.
        _appliedQuery.value = gender?.takeIf { it.isNotEmpty() } ?: savedStateHandle.searchQuery.value?.takeIf { it.isNotEmpty() } ?: Gender.WOMEN.value
        viewModelScope.launch { fetchResults() }
    }

    /**
     * Searches the products of the gender for [query] (GET search/catalog/{gender}) and keeps the
     * query in the history.
     */
    fun submitSearch(query: String) {
        if (query.isBlank()) return
        cancelPendingJobs()
        _suggestions.value = emptyList()
        // Cancels the previous query's collection so its pages can't overwrite the new results.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            // Inserting before getAll makes the new query appear in the reloaded history.
            repository.insert(SearchHistoryEntity(query = query))
            _recentSearches.value = repository.getAll()
            // cachedIn keeps loaded pages in viewModelScope, and collectLatest keeps this job
            // alive while the flow runs, which is why the next submit must cancel it.
            repository.observeByQuery(appliedQuery, linkedMapOf("query" to query)).cachedIn(viewModelScope).collectLatest {
                _searchResults.value = it
            }
        }
    }

    private fun updateEmptyState(
        isLoading: Boolean?,
        suggestions: List<String>?,
        categories: List<BrandEntity>?
    ): Boolean {
        val hasSuggestions = !suggestions.isNullOrEmpty()
        val hasCategories = !categories.isNullOrEmpty()
        // True only with no suggestions, at least one category, and loading true or unset: null,
        // [], [brand] gives true; any suggestion gives false.
        return !hasSuggestions && hasCategories && (isLoading == true || isLoading == null)
    }

    val appliedQuery: String
        get() = _appliedQuery.value ?: ""

    val queryInput: String
        get() = _queryInput.value ?: ""

    /** The brands the search screen offers before any query (GET search/dummy/{gender}). */
    private suspend fun fetchResults() {
        // A null item list or a failure leaves every LiveData unchanged; on success both brand
        // lists are set and results reset to empty pages.
        repository.findById(appliedQuery)
            .fold(
                onSuccess = {
                    val products = it?.items
                    if (products != null) {
                        _productsList.postValue(products)
                        _categories.postValue(products)
                        _searchResults.postValue(PagingData.empty())
                        _isLoading.postValue(null)
                    }
                },
                onFailure = {}
            )
    }

    private fun cancelPendingJobs() {
        launchedJobs.forEach {
            it.cancel()
        }
        launchedJobs.clear()
    }

    private fun highlightSuggestions(
        query: String?,
        suggestions: List<String>?
    ): List<SpannableString> {
        // Trimming lets " sh" match like "sh"; a blank query or no suggestions gives an empty
        // list.
        val trimmedQuery = query?.trim().orEmpty()
        return if (suggestions.isNullOrEmpty() || trimmedQuery.isBlank()) {
            emptyList()
        } else {
            suggestions.map { suggestion ->
                val start = suggestion.indexOf(trimmedQuery, ignoreCase = true)
                val end = start + trimmedQuery.length
                SpannableString(suggestion).apply {
                    if (start != -1) {
                        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    fun updateQuery(updateQueryStrategy: SearchSuggestion) {
        // Launched in a coroutine because emitting to the shared flow is a suspending call.
        viewModelScope.launch {
            when (updateQueryStrategy) {
                is SearchSuggestion.History -> {
                    _queryInput.value = updateQueryStrategy.query
                    // A history pick clears _lastQuery, while a hint pick records it.
                    _lastQuery = null
                    _events.emit(Unit)
                    _suggestions.value = emptyList()
                    cancelPendingJobs()
                }
                is SearchSuggestion.Hint -> {
                    _queryInput.value = updateQueryStrategy.query
                    // Reads the input set on the line above, so _lastQuery equals the picked hint.
                    _lastQuery = queryInput
                    _events.emit(Unit)
                    _suggestions.value = emptyList()
                    cancelPendingJobs()
                }
                is SearchSuggestion.UserInput -> {
                    val query = updateQueryStrategy.query
                    // Three or more characters trigger hint loading, and only if the text differs
                    // from the current input: "sho" loads, "sh" clears the suggestions.
                    if (query.length > 2) {
                        if (query != queryInput) {
                            _queryInput.value = query
                            cancelPendingJobs()
                            val job = viewModelScope.launch {
                                // The loader receives this view model, and its job is tracked so
                                // the next keystroke can cancel it.
                                LoadSearchHintsCoroutine(this@SearchViewModel).invoke()
                            }
                            launchedJobs.add(job)
                        }
                    } else {
                        _queryInput.value = query
                        _suggestions.value = emptyList()
                        cancelPendingJobs()
                        // Only fully cleared text emits the query event.
                        if (query.isEmpty()) {
                            _events.emit(Unit)
                        }
                    }
                }
            }
        }
    }
}
