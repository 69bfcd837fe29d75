/*
 * Two states: 0 builds the holders, the observer and the continuation, and 1 resumes once the
 * observer has resumed that continuation. Every exit after setup runs the same cleanup: b(null) on
 * any stored job and lifecycle.c with any stored observer. This holds for normal finish, for an
 * exception during setup and for a failure delivered on resume.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Registers a lifecycle observer that starts and stops the block, and waits until the lifecycle is destroyed. */
@DebugMetadata(className = "androidx.lifecycle.RepeatOnLifecycleKt\$repeatOnLifecycle\$3\$1", sourceFile = "RepeatOnLifecycle.kt", lineNumbers = [161], methodName = "invokeSuspend", version = 1)
class RepeatOnLifecycleRunner(
    private val lifecycle: tm3,
    private val state: tm3.b,
    private val scope: CoroutineScope,
    private val block: Function2<CoroutineScope, Continuation<in Unit>, Any?>,
    completion: Continuation<in RepeatOnLifecycleRunner>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var savedJobRef: Any? = null
    private var savedObserverRef: Any? = null
    private var savedState: Any? = null
    private var savedLifecycle: Any? = null
    private var savedScope: Any? = null
    private var savedBlock: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RepeatOnLifecycleRunner(lifecycle, state, scope, block, completion as Continuation<in RepeatOnLifecycleRunner>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as RepeatOnLifecycleRunner).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val jobRef: if5<oa3>
        val observerRef: if5<fn3>
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // An already destroyed lifecycle returns at once, before any holder or observer
                // exists, so there is nothing to clean up.
                if (lifecycle.b() == tm3.b.DESTROYED) {
                    return Unit
                }

                // Both holders are created outside the try and saved as fields, so the catch
                // blocks and state 1 can reach whatever was stored in them.
                jobRef = if5<oa3>()
                observerRef = if5<fn3>()

                val outcome = try {
                    savedJobRef = jobRef
                    savedObserverRef = observerRef
                    savedState = state
                    savedLifecycle = lifecycle
                    savedScope = scope
                    savedBlock = block
                    label = 1
                    // label is already 1, so the resume triggered by the observer continues in
                    // state 1. ag0 wraps this continuation through o53.b, and its q() result
                    // becomes outcome.
                    val continuation = ag0(1, o53.b(this))
                    continuation.r()

                    // event that starts the block for the target state, by state ordinal
                    val startEvent = when (state.ordinal) {
                        2 -> tm3.a.ON_CREATE
                        3 -> tm3.a.ON_START
                        4 -> tm3.a.ON_RESUME
                        else -> null
                    }

                    val stopEvent = tm3.a.a.a(state)
                    val mutex = vt0.k()

                    val observer = LifecycleStateObserver(
                        startEvent,
                        jobRef,
                        scope,
                        stopEvent,
                        continuation,
                        mutex,
                        block
                    )
                    // The observer is stored before lifecycle.a, so if registration or the later
                    // q() throws, the catch can still pass it to lifecycle.c.
                    observerRef.element = observer
                    lifecycle.a(observer)
                    continuation.q()
                } catch (e: Throwable) {
                    jobRef.element?.b(null)
                    observerRef.element?.let { lifecycle.c(it) }
                    throw e
                }

                // Suspended means the wait is still open. Any other outcome falls through to the
                // cleanup below.
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                observerRef = savedObserverRef as if5<fn3>
                jobRef = savedJobRef as if5<oa3>
                try {
                    // A failure delivered on resume gets the same cleanup as a normal finish
                    // before it is rethrown.
                    ResultKt.throwOnFailure(result)
                } catch (e: Throwable) {
                    jobRef.element?.b(null)
                    observerRef.element?.let { lifecycle.c(it) }
                    throw e
                }
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // stop the running job and unregister the observer
        jobRef.element?.b(null)
        observerRef.element?.let { lifecycle.c(it) }
        return Unit
    }
}
