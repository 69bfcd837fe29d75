package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** LiveData observation for the screens' dispatcher callbacks. */
object ObserveUtils {
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Any?) {
        liveData.observe(owner) { callback(it) }
    }

    /** Hands [callback] each value passed through [mapper]. */
    @JvmStatic
    fun <T, R> observeMapped(liveData: LiveData<T>, owner: LifecycleOwner, mapper: (T) -> R, callback: (R) -> Any?) {
        liveData.observe(owner) { callback(mapper(it)) }
    }

    /** Hands [callback] only the values that [filter] accepts. */
    @JvmStatic
    fun <T> observeFiltered(liveData: LiveData<T>, owner: LifecycleOwner, filter: (T) -> Boolean, callback: (T) -> Any?) {
        liveData.observe(owner) { if (filter(it)) callback(it) }
    }
}
