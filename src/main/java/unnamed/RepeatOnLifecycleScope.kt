/*
 * Outer suspending step that receives a CoroutineScope as its first argument. It builds a
 * RepeatOnLifecycleRunner for lifecycle, state, block and that scope, then hands the runner to
 * ud1.t0 with the dispatcher from gv3.a.N0(). It finishes with Unit once that call completes,
 * either directly or after a resume into state 1.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "androidx.lifecycle.RepeatOnLifecycleKt\$repeatOnLifecycle\$3", sourceFile = "RepeatOnLifecycle.kt", lineNumbers = [83], methodName = "invokeSuspend", version = 1)
class RepeatOnLifecycleScope(
    private val lifecycle: tm3,
    private val state: tm3.b,
    private val block: Function2<CoroutineScope, Continuation<in Unit>, Any?>,
    completion: Continuation<in RepeatOnLifecycleScope>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var scopeArgument: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = RepeatOnLifecycleScope(lifecycle, state, block, completion as Continuation<in RepeatOnLifecycleScope>)
        // The scope is kept on the new instance because invokeSuspend reads it from scopeArgument,
        // not from its parameters.
        continuation.scopeArgument = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RepeatOnLifecycleScope).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val scope = scopeArgument as CoroutineScope
                val dispatcher: lr2 = gv3.a.N0()
                val runner = RepeatOnLifecycleRunner(lifecycle, state, scope, block, null)
                // label becomes 1 before the call, so a resume does not build a second runner.
                label = 1
                // run the observer setup on the immediate main dispatcher
                if (ud1.t0(dispatcher, runner, this) === suspended) {
                    return suspended
                }
            }
            // Any failure from the runner is rethrown here to this coroutine's caller.
            1 -> ResultKt.throwOnFailure(result)
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
