/*
 * Forwards a non-null verification code into the tracker's pending channel and drops null codes.
 */
package unnamed

/** Coroutine body started by CheckOutViewModel.setPhoneVerificationCode. */
class SetPhoneVerificationCodeContinuation(
    val viewModel: CheckOutViewModel
) {
    suspend operator fun invoke(code: String?) {
        if(code == null) return
        viewModel.tracker.pendingChannel.send(code)
    }
}
