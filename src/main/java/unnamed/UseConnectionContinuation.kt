/*
 * Runs a connection block as a two-step suspend lambda. The first step hands the connection
 * currently held in the shared reference to the block. A later resume only returns the value it
 * was resumed with. create builds a fresh copy that shares the same block and reference, and
 * invoke creates one and starts it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "androidx.room.coroutines.ConnectionPoolImpl\$useConnection\$4",
    sourceFile = "ConnectionPoolImpl.kt",
    lineNumbers = [159],
    methodName = "invokeSuspend",
)
class UseConnectionContinuation(
    private val block: Function2<ConnectionScope, Continuation<Any?>, Any?>,
    private val connection: ObjectRef<ConnectionEntry>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy shares block and connection, so a change to connection.element is seen by the
        // copy too.
        return UseConnectionContinuation(block, connection, completion) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The scope argument is only checked by the cast and then dropped; the start always
        // resumes with Unit.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as UseConnectionContinuation).invokeSuspend(kotlin.Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // label is set before the call, so a resume after suspension goes to step 1.
                label = 1
                // connection.element is read here, at run time, not when the object is built.
                val value = (block as Function2<Any?, Any?, Any?>).invoke(connection.element, this)
                if (value === suspended) {
                    return suspended
                }
                return value
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                // When the block suspended, its eventual result arrives here as the resumed value.
                return result.value
            }
            else -> {
                // Reached only with a label other than 0 or 1.
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
