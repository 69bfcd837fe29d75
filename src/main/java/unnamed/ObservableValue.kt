/*
 * Holds a value under a private lock. When setValue changes it, a snapshot of the listeners is
 * posted in an IndexedRunnable to the executor at settings.d, so listeners added later miss that
 * update.
 */
package unnamed

import android.content.Context

import java.util.LinkedHashSet

abstract class ObservableValue<T : Any>(context: Context, val settings: hg7) {
    private val lock = Any()
    private val listeners = LinkedHashSet<u11<T>>()
    private var value: T? = null
    protected val appContext = context.applicationContext

    abstract fun computeValue(): T?
    abstract fun startListening(): Unit
    abstract fun stopListening(): Unit

    fun setValue(value: T?) = synchronized(lock) {
        val current = this.value
        // An equal non-null value is ignored; setting null always goes on to post the listeners.
        if (current != null && current == value) return@synchronized

        this.value = value
        val listeners = listeners.toList()
        settings.d
            .execute(IndexedRunnable(15, listeners, this))
    }
}
