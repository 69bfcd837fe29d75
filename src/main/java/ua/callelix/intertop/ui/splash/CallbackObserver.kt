/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from that lambda, so two
 * wrappers of the same callback count as equal.
 */
package ua.callelix.intertop.ui.splash

import androidx.lifecycle.Observer
import unnamed.RequestFactory

class CallbackObserver<T>(private val callback: (T?) -> Unit) : Observer<T>,
    RequestFactory {

    override fun onChanged(t: T) {
        callback(t)
    }

    override fun createRequest(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is RequestFactory && createRequest() == other.createRequest()
    }

    override fun hashCode(): Int {
        return createRequest().hashCode()
    }
}
