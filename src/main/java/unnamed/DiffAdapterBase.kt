package unnamed

import android.os.Build
import android.util.Log
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.Adapter] base class that presents paged data from [LoaderConfig]s
 * through an [AsyncPagingDiffer].
 * @param diffCallback [DiffUtil.ItemCallback] of type [T] to compare items in the list.
 */
abstract class DiffAdapterBase<T : Any, VH : RecyclerView.ViewHolder> constructor(
  diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {
  /**
   * Set once by flushPending, so the restoration policy is switched from PREVENT to ALLOW at most
   * once.
   */
  var dispatchPending = false
  val asyncDiffer: AsyncPagingDiffer<T>

  /**
   * Flow of the differ's combined load states.
   */
  val combinedLoadStates: ResultFlow<ScrollEvent>

  init {
    asyncDiffer = AsyncPagingDiffer(
      diffCallback,
      AdapterListUpdateCallback(this),
      MainThreadDispatchers.dispatcher,
      BackgroundDispatchers.dispatcher
    )
    combinedLoadStates = asyncDiffer.combinedLoadStates

    // State restoration is held back until flushPending allows it.
    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

    registerAdapterDataObserver(FlushObserver(this))

    addLoadStateListener(LoadStateListenerAdapter(this))
  }

  /**
   * Adds a listener for load state changes. The differ's own listener is attached
   * on first use and is called at once with the current state, if there is one.
   */
  fun addLoadStateListener(listener: (ScrollEvent) -> Unit) {
    val differ = asyncDiffer
    val parentListener = differ.parentLoadStateListener
    // Only the first call wires the differ's internal listener. Later calls only add child
    // listeners, so the internal listener is never registered twice.
    if (parentListener.get() == null) {
      val internalListener = differ.internalLoadStateListener
      parentListener.set(internalListener)
      val loadStates = differ.presenter.loadStates
      loadStates.listeners.items.add(internalListener)
      loadStates.state.value?.let { internalListener.invoke(it) }
    }
    differ.childLoadStateListeners.add(listener)
  }

  /**
   * Pass in updated data from a [LoaderConfig].
   */
  suspend fun submitData(pagingData: LoaderConfig<T>) {
    val differ = asyncDiffer
    // Bumping the generation makes any lifecycle-scoped submission that has not started yet skip
    // its collection.
    differ.submitGeneration.incrementAndGet()
    val presenter = differ.presenter
    presenter.collectFromRunner.runInIsolation {
      presenter.collectPages(pagingData)
    }
  }

  /**
   * Pass in updated data from a [LoaderConfig], collected in the scope of [lifecycle].
   * A later submission supersedes this one.
   *
   * @param lifecycle [Lifecycle] whose coroutine scope runs the collection.
   */
  fun submitData(lifecycle: Lifecycle, pagingData: LoaderConfig<T>) {
    val differ = asyncDiffer
    val generation = differ.submitGeneration.incrementAndGet()
    lifecycle.coroutineScope.launch {
      // Checked only when the coroutine starts. A later submission skips this one if it has not
      // begun, but does not stop a collection already running.
      if (differ.submitGeneration.get() == generation) {
        differ.presenter.collectPages(pagingData)
      }
    }
  }

  /**
   * Retrieve an item from the list.
   *
   * @param position Index of adapter to fetch.
   * @return The item, or `null` if it has not yet been loaded.
   */
  fun getItem(position: Int): T? {
    val differ = asyncDiffer
    val inGetItem = differ.inGetItem
    // The flag is raised for the duration of the lookup.
    try {
      // Sets the flag whatever its prior value. compareAndSet retries if another thread changed it
      // between the read and the write.
      do {
        val current = inGetItem.value
      } while (!inGetItem.compareAndSet(current, true))
      differ.lastAccessedIndex = position
      // A non-null snapshot takes precedence over the presenter here, in peekItem and in
      // getItemCount, so size and contents agree.
      val snapshot = differ.previousSnapshot.get()
      return (if (snapshot != null) PaddedLists.itemAt(snapshot, position) else differ.presenter.get(position)) as T?
    } finally {
      do {
        val current = inGetItem.value
      } while (!inGetItem.compareAndSet(current, false))
    }
  }

  /**
   * Returns the item at [position] without recording an access.
   */
  fun peekItem(position: Int): T? {
    val differ = asyncDiffer
    val snapshot = differ.previousSnapshot.get()
    if (snapshot != null) {
      return PaddedLists.itemAt(snapshot, position) as T?
    }
    // Reads the page store directly, unlike getItem, which goes through presenter.get and records
    // lastAccessedIndex.
    return differ.presenter.pageStore.get(position) as T?
  }

  /**
   * Asks the current data source to refresh its contents.
   */
  fun refresh() {
    val presenter = asyncDiffer.presenter
    // Logs only when debug logging is enabled for the "Paging" tag.
    if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
      Log.d("Paging", "Refresh signal received", null)
    }
    presenter.uiReceiver.refresh()
  }

  override fun getItemCount(): Int {
    val differ = asyncDiffer
    val snapshot = differ.previousSnapshot.get()
    if (snapshot != null) {
      return snapshot.size
    }
    return differ.presenter.pageStore.size
  }

  override fun getItemId(position: Int): Long {
    // Stable ids are not supported; every position reports NO_ID.
    return RecyclerView.NO_ID
  }

  companion object {
    @JvmStatic
    fun flushPending(diffAdapter: DiffAdapterBase<*, *>) {
      val policy = diffAdapter.stateRestorationPolicy
      // Acts only while the policy is still PREVENT, so a policy changed elsewhere is left as it
      // is.
      if (policy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT && !diffAdapter.dispatchPending) {
        diffAdapter.dispatchPending = true
        diffAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
      }
    }
  }
}
