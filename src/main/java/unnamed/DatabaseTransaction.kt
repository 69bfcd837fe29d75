/*
 * Runs a suspending block in a Room transaction that is marked successful only if the block
 * returns.
 */
package unnamed

import androidx.room.RoomDatabase

/**
 * Суспендящая обертка синхронной транзакции бд
 */
suspend inline fun <R> RoomDatabase.withTransaction(crossinline block: suspend () -> R): R {
    beginTransaction()
    try {
        return block().also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}
