/*
 * Starts a suspend function with a continuation wrapper chosen by the completion's context.
 * Unwraps an interceptor-provided continuation. Builds a coroutine either through the function's
 * own create or through a context-specific wrapper.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

object CoroutineUtils {

    fun <R, T> invokeUnintercepted(
        function: Function2<R, Continuation<T>, Any?>,
        receiver: R,
        completion: Continuation<T>,
    ): Any? {
        val context = completion.getContext()
        return when {
            // The identity check against EmptyCoroutineContext picks DirectWrapper; any other
            // context goes to ContextWrapper along with the completion.
            context === EmptyCoroutineContext -> DirectWrapper(completion)
            else -> ContextWrapper(completion, context)
        }.let { function.invoke(receiver, it) }
    }

    fun <T> intercept(
        completion: Continuation<T>
    ): Continuation<T> =
        when (completion) {
            is ContinuationImpl -> (completion.intercepted() ?: completion) as Continuation<T>
            else -> completion
        }

    fun createCoroutine(
        self: Continuation<*>,
        completion: Continuation<*>,
        function: Function2<*, *, *>
    ): Continuation<*> {
        // A function implementing CreateCoroutineFunction builds its own continuation; otherwise a
        // wrapper is chosen by the same empty-context rule.
        return if (function is CreateCoroutineFunction) {
            function.create(self, completion)
        } else {
            val context = completion.context
            if (context === EmptyCoroutineContext)
                DirectCoroutine(completion, self, function)
            else
                ContextCoroutine(
                    completion,
                    context,
                    function,
                    self
                )
        }
    }
}
