/*
 * Loads certificates through the view model's repository and posts the outcome to its LiveData. On
 * success it publishes the list and clears the error message, and a generic error with an API code
 * publishes its message.
 */
package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

class GetCertificatesCoroutine(
    private val viewModel: MyCertificatesViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (val result = viewModel.repository.loadCertificates()) {
            is ResultWrapper.NetworkError -> Unit

            is ResultWrapper.GenericError -> {
                // Errors without an API code are not shown
                if (result.apiCode != null) {
                    viewModel.errorMessage.postValue(result.message)
                }
            }

            is ResultWrapper.Success<*> -> {
                val certificates = result.data as List<*>
                viewModel.certificates.postValue(certificates)
                // Clearing the message after a success hides any earlier error.
                viewModel.errorMessage.postValue(null)
            }
        }
    }
}
