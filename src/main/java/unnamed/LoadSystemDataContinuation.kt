package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "ua.callelix.intertop.ui.splash.SystemViewModel\$loadSystemData\$1",
    sourceFile = "SystemViewModel.kt",
    lineNumbers = [60, 61],
    methodName = "invokeSuspend"
)
/**
 * Wipes the stored data if that was asked for (resetIfRequested), then loads the system settings
 * (fetchSettings), strictly in that order.
 */
class LoadSystemDataContinuation(
    @JvmField val `this$0`: SystemViewModel,
    completion: Continuation<in LoadSystemDataContinuation>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadSystemDataContinuation(`this$0`, completion as Continuation<in LoadSystemDataContinuation>) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as LoadSystemDataContinuation).invokeSuspend(kotlin.Result.success(Unit))

    /**
     * Label 0 is a fresh start, 1 means resetIfRequested returned after suspending, and 2 means
     * fetchSettings did. Any other label is illegal.
     */
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // After resetIfRequested resumes, control falls through to the settings load.
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val viewModel = `this$0`
            // The label is set before the call, so a resume after suspension continues at the next
            // step.
            this.label = 1
            if (SystemViewModel::resetIfRequested.startCoroutineUninterceptedOrReturn(viewModel, this) === suspended) {
                return suspended
            }
        }
        val repository = `this$0`.splashSettings
        this.label = 2
        if (SettingsLoader::fetchSettings.startCoroutineUninterceptedOrReturn(repository, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
