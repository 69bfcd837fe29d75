/*
 * Suspend lambda that runs a block only inside a transaction: it checks the scope's context for a
 * TransactionElement, then calls the block with itself as continuation and returns the block's
 * result, either directly or after resumption.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "androidx.room.RoomDatabaseKt__RoomDatabase_androidKt\$withTransactionContext\$transactionBlock\$1",
    sourceFile = "RoomDatabase.android.kt",
    lineNumbers = [2058],
    methodName = "invokeSuspend"
)
class TransactionBlockCoroutine(
    block: Function1<Continuation<Any?>, Any?>,
    completion: Continuation<in TransactionBlockCoroutine>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var `L$0`: Any? = null

    @JvmField
    var label = 0

    @JvmField
    val `$block`: Function1<Continuation<Any?>, Any?> = block

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = TransactionBlockCoroutine(`$block`, completion as Continuation<in TransactionBlockCoroutine>)
        // The scope is kept so invokeSuspend can inspect its context.
        coroutine.`L$0` = value
        return coroutine as Continuation<Unit>
    }

    /**
     * Each invoke runs a fresh copy, so calls never share label or scope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as TransactionBlockCoroutine).invokeSuspend(kotlin.Result.success(Unit))

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            // Label 1 means the block suspended; its resumed value becomes the lambda's result.
            if (label == 1) {
                ResultKt.throwOnFailure(result)
                return result.value
            }
            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultKt.throwOnFailure(result)
        if ((`L$0` as CoroutineScope).coroutineContext[TransactionElement.Key] != null) {
            val function = `$block`
            // The label is set before the call so a later resume lands in the label 1 branch.
            this.label = 1
            val value = function.invoke(this)
            if (value === suspended) {
                return suspended
            }
            return value
        }
        // A context without a TransactionElement is rejected before the block runs.
        Errors.illegalState("Expected a TransactionElement in the CoroutineContext but none was found.")
        return null
    }
}
