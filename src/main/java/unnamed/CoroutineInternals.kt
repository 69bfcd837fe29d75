@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext

/*
 * The compiled-coroutine plumbing that the decompiled suspend lambdas and continuations of this
 * package name without imports, joined to the Kotlin standard library's own classes.
 */

/**
 * The standard library's [kotlin.coroutines.jvm.internal.SuspendLambda], open to public subclasses
 * and taking the completion of any element type, as compiled code passes it.
 */
@Suppress("EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
abstract class SuspendLambda(arity: Int, completion: Continuation<*>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion as Continuation<Any?>?)

/** The standard library's [kotlin.coroutines.jvm.internal.ContinuationImpl], as [SuspendLambda]. */
@Suppress("EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
abstract class ContinuationImpl(completion: Continuation<*>?, context: CoroutineContext?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion as Continuation<Any?>?, context) {
    constructor(completion: Continuation<*>?) : this(completion, completion?.context)
}
internal typealias DebugMetadata = kotlin.coroutines.jvm.internal.DebugMetadata

typealias Continuation<T> = kotlin.coroutines.Continuation<T>

internal typealias CoroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons

/** The members of the `kotlin.ResultKt` facade that compiled coroutines call. */
object ResultKt {
    /** Rethrows the exception of a failed [kotlin.Result], boxed or as its raw failure value. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        when (result) {
            is kotlin.Result<*> -> result.exceptionOrNull()?.let { throw it }
            is kotlin.Result.Failure -> throw result.exception
        }
    }

    /** The raw value of a failed [kotlin.Result] holding [exception]. */
    @JvmStatic
    fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)
}

/** Throw helpers that compiled code calls in place of `throw`. */
object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("This code should not be reached")

    /** Throws an IllegalArgumentException whose message is [prefix] followed by [detail]. */
    @JvmStatic
    fun fail(prefix: String, capacity: Int, detail: String): Nothing =
        throw IllegalArgumentException(StringBuilder(capacity).append(prefix).append(detail).toString())
}

/** Runs [block] on the IO dispatcher and returns its result, as `withContext(Dispatchers.IO)`. */
suspend fun <T> withIO(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, block)
