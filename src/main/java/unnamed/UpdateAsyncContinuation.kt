/*
 * Resumes updateAsync on provider after a suspension: invokeSuspend keeps the resumed value in
 * result, sets the top bit of label and calls updateAsync again with null arguments and itself as
 * the continuation.
 */
package unnamed

@SuspendDebugInfo(c = "androidx.camera.camera2.impl.UseCaseCameraState", f = "UseCaseCameraState.kt", l = [150], m = "updateAsync-Tp9XwKQ", v = 1)
class UpdateAsyncContinuation(
    @JvmField val provider: ProviderValue,
    completion: ContinuationBase
) : ContinuationBase(completion) {
    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return provider.updateAsync(null, null, null, null, null, this)
    }
}
