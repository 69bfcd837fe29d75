/*
 * Asks the repository to confirm the phone with the code, then emits Unit on success, or on
 * failure emits the error's message, which is empty when absent.
 */
package unnamed

suspend fun PhoneVerificationViewModel.confirmUserPhone(
    phone: String,
    code: String
) {
    val result = repository.confirmPhone(phone, code)
    if (result.isSuccess) {
        phoneConfirmed.emit(Unit)
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        val message = (error as ErrorResponse).errorInfo?.message.orEmpty()
        errorMessage.emit(message)
    }
}
