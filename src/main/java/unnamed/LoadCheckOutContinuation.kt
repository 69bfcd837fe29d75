/*
 * Launches a checkout-form fetch in the view model's scope, posting a non-null form to
 * paymentSelectedListener and, on failure, true to emailValidationNotifier.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun CheckOutViewModel.loadCheckOutFrom() {
    viewModelScope.launch {
        val checkOutFormResult = repository.fetchCheckOutForm()
        checkOutFormResult.onSuccess {
            if (it != null) {
                paymentSelectedListener.postValue(it)
            }
        }.onFailure {
            emailValidationNotifier.postValue(true)
        }
    }
}
