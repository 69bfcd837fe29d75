/*
 * Shares one lazily started collection of sourceFlow among any number of collectors and numbers
 * each event. The job emits each event to mutableSharedFlow and then appends it to buffer. A new
 * subscriber first gets the buffer snapshot and then live events. flow drops any index it has
 * already emitted, so overlap between the snapshot, the replayed value and live events yields each
 * event once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch

class CachedPageEventFlow<T : Any>(
    sourceFlow: Flow<LoadEvent<T>>,
    scope: CoroutineScope,
) {
    private val buffer = IndexedBuffer<LoadEvent<T>>()
    private val mutableSharedFlow = MutableSharedFlow<IndexedValue<LoadEvent<T>>>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    private val sharedFlow: Flow<IndexedValue<LoadEvent<T>>> =
        mutableSharedFlow.onSubscription {
            val snapshot = buffer.indexedSnapshot()
            job.start()
            snapshot.forEach { emit(it) }
        }

    private val job: Job = scope.launch(start = CoroutineStart.LAZY) {
        sourceFlow.withIndex().collect { mutableSharedFlow.emit(it); buffer.append(it) };
    }

    val flow: Flow<LoadEvent<T>> = flow {
        var lastEmittedIndex = Int.MIN_VALUE
        sharedFlow.filter { it != null }.collect { event ->
            if (event.index > lastEmittedIndex) {
                emit(event.value)
                lastEmittedIndex = event.index
            }
        }
    }

    init {
        job.invokeOnCompletion {
            // Once the source ends, the replay slot is emptied, so later subscribers rely only on
            // the buffer snapshot.
            mutableSharedFlow.resetReplayCache()
        }
    }
}
