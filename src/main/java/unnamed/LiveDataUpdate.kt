package unnamed

import androidx.lifecycle.MutableLiveData

/** A view model's observable value under the name some view models give it. */
typealias LiveValue<T> = MutableLiveData<T>

/** Sets the value (on the main thread, as the view models' collectors run). */
fun <T> MutableLiveData<T>.update(value: T) {
    this.value = value
}
