package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun openedNotification(messageId: String?, vm: SystemViewModel) {
    // Does nothing when messageId is null. Otherwise the opening is tracked before the "opened"
    // update is sent.
    messageId?.let {
        vm.appConfig.openNotification()
        val connectivity: RemoteDataSource2 = vm.connectivity
        connectivity.updateCredentials(it, "opened")
    }
}

/**
 * The coroutine SystemActivity launches on every navigation to report the push message it was
 * opened from: its body is [openedNotification], run with the continuation the launch passes in.
 * [completion] is the unused slot of the compiled form (always null).
 */
class OpenedNotificationAction(
    private val messageId: String?,
    private val vm: SystemViewModel,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { openedNotification(messageId, vm) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
