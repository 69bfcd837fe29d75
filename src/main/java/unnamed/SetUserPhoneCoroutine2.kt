/*
 * Sends a new phone number and reports the outcome through authRepository as Sent, Rejected or
 * Failed. On success it sets the timer value to 60, replaces any running timer job with a new
 * launch of phoneCheck, and may show the confirmation.
 */
package unnamed

internal suspend fun CreateBonusCardViewModel.setUserPhone(phone: String) {
    userRepository.updatePhone(phone, null).fold(
        onSuccess = {
            val message = it?.result?.message ?: ""
            authRepository.emit(
                PhoneResult.Sent(message)
            )
            timerValue.i(60L)
            timerJob?.cancel(null)
            timerJob = FragmentScopes.launch(this@setUserPhone.scope(), null, null, { this@setUserPhone.phoneCheck() }, 3)
            if (confirmationSent.d() == false) {
                showConfirmation.i(true)
            }
        },
        onFailure = {
            val info = (it as ErrorResponse).errorInfo
            val message = info?.message ?: ""
            if (info?.code == 2042 && message.isNotEmpty()) {
                authRepository.emit(
                    PhoneResult.Rejected(message)
                )
            } else {
                authRepository.emit(
                    PhoneResult.Failed(message)
                )
            }
        }
    )
}
