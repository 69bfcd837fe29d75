/*
 * Runs a phone login with the given code as a resumable coroutine body: invoke builds a fresh copy
 * through create and starts it, and invokeSuspend steps on label, suspending while the
 * repository's loginWithPhoneReportingError runs and then finishing with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ConfirmPhoneCodeTask(
  internal val viewModel: SignUpViewModel,
  internal val phone: String,
  internal val code: String,
  completion: Continuation<ConfirmPhoneCodeTask>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {
  /**
   * Resume point: 0 before the login starts, 1 after it was started; any other value makes
   * invokeSuspend throw.
   */
  internal var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ConfirmPhoneCodeTask(viewModel, phone, code, completion as Continuation<ConfirmPhoneCodeTask>) as Continuation<Unit>

  override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
    (create(scope, completion) as ConfirmPhoneCodeTask).invokeSuspend(kotlin.Result.success(Unit))

  override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        result.getOrThrow()
        val authRepository = viewModel.authRepository
        // Set before the call starts, so a resumption after suspension enters branch 1 rather than
        // starting the login again.
        label = 1
        if (suspend { authRepository.loginWithPhoneReportingError(phone, code) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
          return suspended
        }
      }
      // Rethrows a failure passed in on resumption; a success value is dropped.
      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
