/*
 * Runs phone registration for sign-up as a two-state coroutine. State 0 asks the view model's
 * router to register the phone and suspends if needed; state 1 takes the resumed value. A success
 * response with result.success true sets isAccepted, and its message, or an empty string, goes to
 * errorMessage. A failure sets errorMessage from the ApiException and marks isAccepted false.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SignUpPhoneCoroutine(
    private val viewModel: SignUpViewModel,
    private val phone: String,
    r: Continuation<*>?,
) : SuspendLambda(2, r), Function2<Any?, Any?, Any?> {

    /**
     * Each run gets a fresh instance with the same view model and phone, so its label starts at 0.
     */
    override fun create(value: Any?, r: Continuation<*>): Continuation<Unit> {
        return SignUpPhoneCoroutine(viewModel, phone, r) as Continuation<Unit>
    }

    var label = 0

    override fun invoke(p2: Any?, p3: Any?): Any? {
        return (create(p2, p3 as Continuation<*>) as SignUpPhoneCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {

        val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
        val response: Any?
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val router = viewModel.router
                // The label is set before starting, so a later resume enters state 1.
                this.label = 1
                response = suspend { router.registerPhone(phone).value }.startCoroutineUninterceptedOrReturn(this)
                if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }

            1 -> {
                ResultKt.throwOnFailure(result)
                // On resume the result arrives boxed in a kotlin.Result and must be unboxed.
                response = result.value
            }

            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // isAccepted is set only when success is true; false or a missing result leaves it
        // unchanged but still overwrites errorMessage.
        if (response !is kotlin.Result.Failure) {
            val successResponse = response as SuccessResponse?
            val isSuccess: Boolean? = successResponse?.result?.success
            if (isSuccess == true) {
                viewModel.isAccepted.setValue(true)
            }
            viewModel.errorMessage.setValue(successResponse?.result?.message ?: "")
        }
        val error = kotlin.Result<Any?>(response).exceptionOrNull()
        if (error != null) {
            // The cast expects every failure to be an ApiException; any other exception type makes
            // it throw.
            viewModel.errorMessage.setValue((error as ApiException).errorInfo?.message ?: "")
            viewModel.isAccepted.setValue(false)
        }
        return Unit
    }
}
