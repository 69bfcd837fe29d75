/*
 * Runs a suspend body that emits true on the view model's authUseCase, as a state machine keyed by
 * label. Label 0 emits, and if emit suspends it returns COROUTINE_SUSPENDED. The resumed call
 * enters label 1, which only rethrows a failed result. Both paths finish with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@DebugMetadata(className = "ua.callelix.intertop.ui.auth.AuthViewModel\$authError\$1", sourceFile = "AuthViewModel.kt", lineNumbers = [60], methodName = "invokeSuspend")
class AuthErrorCoroutine(private val viewModel: AuthViewModel, r: Continuation<*>?) :
    SuspendLambda(2, r), Function2<Any?, Any?, Any?> {
    private var label = 0


    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, r: Continuation<*>): Continuation<Unit> {
        return AuthErrorCoroutine(viewModel, r) as Continuation<Unit>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Each invoke builds a fresh instance through create, so the body always starts at label 0
        // instead of reusing this object's label.
        return (create(o, o1 as Continuation<*>) as AuthErrorCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(o: kotlin.Result<Any?>): Any? {
        val h = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(o)
                val i: EventEmitter = viewModel.authUseCase
                // label is advanced before emit so that a suspended emit resumes into branch 1
                // rather than emitting a second time.
                label = 1
                if (i.emit(true) === h) {
                    return h
                }
            }
            1 -> {
                ResultKt.throwOnFailure(o)
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
