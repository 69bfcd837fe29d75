/*
 * Fetches data for varietiesId through the view model's source and writes the result into its
 * state. Success sets items and clears message. A generic error is logged and sets message only
 * when apiCode is present, and a network error changes nothing.
 */
package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

class PromoCodesFetchCoroutine(
    private val `$this`: ResultsViewModel,
    private val `$varietiesId`: String
) {
    suspend fun run() {
        val response = `$this`.source.updateField(`$varietiesId`)
        when (response) {
            is ResultWrapper.Success -> {
                val data = response.data
                `$this`.items.value = data  // Обновляем результат
                `$this`.message.value = null
            }
            is ResultWrapper.GenericError -> {
                val code = response.code
                val apiCode = response.apiCode
                val message = response.message
                Log2.log("httpCode=$code, apiCode=$apiCode, $message")
                // Without apiCode the error is only logged, so the previous message stays shown.
                if (apiCode == null) return
                `$this`.message.value = response.message
            }
            is ResultWrapper.NetworkError -> {
                // Network errors leave the state unchanged.
            }
        }
    }
}
