/*
 * Three states: 0 calls mutex.a, 1 resumes after that call suspended, and 2 resumes after the
 * block ran. Between states the mutex and block are kept in savedMutex and savedBlock, because
 * locals do not survive a suspension. Once mutex.a has succeeded, every exit calls mutex.b(null),
 * whether the block finishes or throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs the block inside a coroutine scope while holding the mutex. */
@DebugMetadata(className = "androidx.lifecycle.RepeatOnLifecycleKt\$repeatOnLifecycle\$3\$1\$1\$1\$1", sourceFile = "RepeatOnLifecycle.kt", lineNumbers = [166, 110], methodName = "invokeSuspend", version = 1)
class MutexBlockRunner(
    private val mutex: e94,
    private val block: Function2<CoroutineScope, Continuation<in Unit>, Any?>,
    completion: Continuation<in MutexBlockRunner>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var savedMutex: Any? = null
    private var savedBlock: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return MutexBlockRunner(mutex, block, completion as Continuation<in MutexBlockRunner>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as MutexBlockRunner).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val lockedMutex: e94
        when (label) {
            0, 1 -> {
                val function: Function2<CoroutineScope, Continuation<in Unit>, Any?>
                if (label == 0) {
                    ResultKt.throwOnFailure(result)
                    lockedMutex = mutex
                    function = block
                    savedMutex = lockedMutex
                    savedBlock = function
                    // label is 1 before mutex.a runs, so a resume lands in the branch that
                    // restores the saved mutex and block.
                    label = 1
                    if (lockedMutex.a(this) === suspended) {
                        return suspended
                    }
                } else {
                    function = savedBlock as Function2<CoroutineScope, Continuation<in Unit>, Any?>
                    lockedMutex = savedMutex as e94
                    // A failure delivered to state 1 is rethrown before the try, so b(null) is not
                    // called for it.
                    ResultKt.throwOnFailure(result)
                }
                try {
                    val invoker = BlockInvoker(function, null)
                    savedMutex = lockedMutex
                    // The block is not needed after this point, so only the mutex is kept for the
                    // final b(null).
                    savedBlock = null
                    label = 2
                    // The invoker is passed to g51.c with this as continuation. If that suspends,
                    // state 2 picks up on resume.
                    if (g51.c(invoker, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    lockedMutex.b(null)
                    throw e
                }
            }
            2 -> {
                lockedMutex = savedMutex as e94
                try {
                    // A failure from the block surfaces here on resume and still reaches b(null)
                    // through the catch.
                    ResultKt.throwOnFailure(result)
                } catch (e: Throwable) {
                    lockedMutex.b(null)
                    throw e
                }
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        lockedMutex.b(null)
        return Unit
    }
}
