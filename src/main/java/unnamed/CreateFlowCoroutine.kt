/*
 * Turns a stream of per-table invalidation counters into sets of changed table names. Observation
 * of the given ids starts first, refreshing tables on the database's query context when
 * startObserving returns true, and stops in finally however collection ends. Each counter array is
 * compared with the previous one at the watched ids only.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CreateFlowCoroutine(
        private val invalidationRefresher: InvalidationRefresher,
        private val tableIds: IntArray,
        private val emitInitialState: Boolean,
        private val resolvedTableNames: Array<String>
)
{
    suspend fun collect(collector: FlowCollector<Set<String>>)
    {
        if (invalidationRefresher.tableTracker.startObserving(tableIds)) {
            val queryContext = invalidationRefresher.database.getQueryContext(false)
            withContext(queryContext) { invalidationRefresher.refreshTables() }
        }
        
        try {
            var lastInvalidation: IntArray? = null
            
            val invalidationCollector = object : FlowCollector<IntArray>
            {
                override suspend fun emit(value: IntArray) {
                    // The first array has no baseline, so it emits every resolved name when
                    // emitInitialState is set and nothing otherwise.
                    if (lastInvalidation == null) {
                        if (emitInitialState) {
                            collector.emit(resolvedTableNames.toSet())
                        }
                    } else {
                        // Only tables whose invalidation count changed since the last value are reported
                        val invalidatedTables = ArrayList<String>()
                        // Names pair with tableIds by index; if the counter at id 7 moves from 4
                        // to 5 while id 3 stays unchanged, only the name at id 7's position is
                        // emitted.
                        for ((index, tableName) in resolvedTableNames.withIndex()) {
                            val lastTableInvalidation = checkNotNull(lastInvalidation) { "Required value was null." }[tableIds[index]]
                            val currentTableInvalidation = value[tableIds[index]]
                            if (lastTableInvalidation != currentTableInvalidation) {
                                invalidatedTables.add(tableName)
                            }
                        }
                        if (invalidatedTables.isNotEmpty()) {
                            collector.emit(invalidatedTables.toSet())
                        }
                    }
                    // Stored after the comparison so the next array is measured against this one.
                    lastInvalidation = value
                }
            }
            invalidationRefresher.observer.collect(invalidationCollector)
        } finally {
            invalidationRefresher.tableTracker.stopObserving(tableIds)
        }
    }
}
