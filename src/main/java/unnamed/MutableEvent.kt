package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * LiveData of one-off screen events, under the verbs its callers use: [post] from any thread,
 * [set] on the main thread, [detach] to drop an owner's observers.
 */
open class MutableEvent<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    fun set(value: T) {
        this.value = value
    }

    fun detach(owner: LifecycleOwner) = removeObservers(owner)
}
