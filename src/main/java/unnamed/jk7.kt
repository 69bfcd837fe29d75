package unnamed

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutine and Room helpers under their shrunk names: y = CoroutineScope.launch (default context
 * and start), O = RoomDatabase.withTransaction.
 */
object jk7 {
    fun y(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    suspend fun <R> O(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)
}
