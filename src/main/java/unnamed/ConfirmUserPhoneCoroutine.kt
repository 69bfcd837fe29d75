/*
 * Checks a phone code through userRepository and reports the outcome. Success sets loading to true
 * and emits the response message, while failure clears loading and emits the ApiException's
 * message, or an empty string when there is none.
 */
package unnamed

suspend fun CreateBonusCardViewModel.confirmUserPhone(
    phone: String,
    code: String,
) {
    val result = userRepository.confirmUserPhone(phone, code)
    if (result.isSuccess) {
        val response = result.getOrNull()
        loading.value = true
        val message = response?.result?.message ?: ""
        authRepository.emit(ResultMessage.Success(message))
    }
    val e = result.exceptionOrNull()
    if (e != null) {
        loading.value = false
        val errorInfo = (e as ApiException).errorInfo
        val message = errorInfo?.message ?: ""
        authRepository.emit(ResultMessage.Error(message))
    }
}
