package unnamed

@td1(c = "androidx.camera.camera2.pipe.compat.AudioRestrictionControllerImpl\$addListener\$1\$1", f = "AudioRestrictionController.kt", l = [], m = "invokeSuspend", v = 1)
class AudioModeNotifier(
    private val listener: im.a,
    private val mode: mm,
    completion: r31<in AudioModeNotifier>?
) : vk6(2, completion as r31<Any?>?), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: r31<*>): r31<Unit> {
        return AudioModeNotifier(listener, mode, completion as r31<in AudioModeNotifier>) as r31<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as r31<*>) as AudioModeNotifier).invokeSuspend(Unit)
    }

    /**
     * Passes mode.a to the listener once and finishes without suspending. Any nonzero label means
     * a resume without a start.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            ym5.b(result)
            listener.a(mode.a)
            return Unit
        }
        n41.u("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
