/*
 * One-shot suspending task that syncs the view model's auth state with the repository session.
 * Each invoke creates a fresh copy and runs it straight through to Unit without suspending.
 */
package unnamed

@DebugMetadata(className = "ua.callelix.intertop.ui.catalog.cart.CartViewModel\$checkAuthStatus\$1", sourceFile = "CartViewModel.kt", lineNumbers = [], methodName = "invokeSuspend")
class CheckAuthStatusCoroutine(
    private val viewModel: CartViewModel2,
    completion: Continuation<in CheckAuthStatusCoroutine>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CheckAuthStatusCoroutine(viewModel, completion as Continuation<in CheckAuthStatusCoroutine>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CheckAuthStatusCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        if (label == 0) {
            ResultKt.throwOnFailure(result)
            // The session is read only when the state is not yet authorized, so this task can move
            // the state to authorized but never back from it.
            if (!viewModel.authState.isAuthorized()) {
                val h1: Boolean = viewModel.authRepository.session.isLoggedIn()
                viewModel.authState.setAuthorized(h1)
            }
            return Unit
        }
        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
