/*
 * Suspending two-argument function that runs the stored block once with the scope given as its
 * first argument. create copies the block into a new instance and records that argument in
 * scopeArgument. invokeSuspend then has two states: 0 makes the call and 1 finishes after a
 * suspension.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Invokes the block with the coroutine scope it is created for. */
@DebugMetadata(className = "androidx.lifecycle.RepeatOnLifecycleKt\$repeatOnLifecycle\$3\$1\$1\$1\$1\$1\$1", sourceFile = "RepeatOnLifecycle.kt", lineNumbers = [110], methodName = "invokeSuspend", version = 1)
class BlockInvoker(
    private val block: Function2<CoroutineScope, Continuation<in Unit>, Any?>,
    completion: Continuation<in BlockInvoker>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var scopeArgument: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance is needed per call because scopeArgument and label hold that call's own
        // state.
        val continuation = BlockInvoker(block, completion as Continuation<in BlockInvoker>)
        continuation.scopeArgument = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as BlockInvoker).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val scope = scopeArgument as CoroutineScope
                val function = block
                // label moves to 1 before the call, so if the block suspends and later resumes
                // this object, execution enters state 1 instead of calling the block a second
                // time.
                label = 1
                if (function.invoke(scope, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultKt.throwOnFailure(result)
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}
