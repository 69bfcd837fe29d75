/*
 * Suspending two-argument callback: each invoke builds a fresh copy with the same listener and
 * mode and runs it at once. That run passes mode.a to listener.a and completes with Unit without
 * suspending.
 */
package unnamed

@DebugMetadata(className = "androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl\$addListener\$1\$1", sourceFile = "AudioRestrictionController.kt", lineNumbers = [], methodName = "invokeSuspend", version = 1)
class AudioModeNotifier(
    private val listener: im.a,
    private val mode: mm,
    completion: Continuation<in AudioModeNotifier>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AudioModeNotifier(listener, mode, completion as Continuation<in AudioModeNotifier>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AudioModeNotifier).invokeSuspend(kotlin.Result.success(Unit))
    }

    /**
     * A failed result is rethrown before the listener is reached, so listener.a is skipped on
     * failure.
     */
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        if (label == 0) {
            ResultKt.throwOnFailure(result)
            listener.a(mode.a)
            return Unit
        }
        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
