/*
 * Fetches pickup orders from the view model's pickup repository and publishes either the orders or
 * the error message back to the same view model. invoke builds a fresh instance through create and
 * runs invokeSuspend with a successful Unit result. Label 0 starts the request; label 1 handles
 * the value delivered when the suspended request resumes. Both paths then share the same result
 * handling.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    className = "ua.callelix.intertop.ui.catalog.myIntertop.MyIntertopViewModel\$getPickupOrders\$1",
    sourceFile = "MyIntertopViewModel.kt",
    lineNumbers = [161],
    methodName = "invokeSuspend"
)
class GetPickupOrdersCoroutine(
    private val MyIntertopViewModel: MyIntertopViewModel,
    continuation: Continuation<in GetPickupOrdersCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<*>, Any?> {
    private var label = 0
    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return GetPickupOrdersCoroutine(MyIntertopViewModel, continuation as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<*>): Any? {
        return (create(coroutineScope, continuation) as GetPickupOrdersCoroutine).invokeSuspend(
            kotlin.Result.success(Unit)
        )
    }

    override fun invokeSuspend(obj: kotlin.Result<Any?>): Any? {
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        val `fun`: Any?
        if (label != 0) {
            // Any label other than 0 or 1 means the frame is being resumed without having been
            // started, so it reports an illegal state.
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(obj)
            `fun` = obj.value
        } else {
            ResultKt.throwOnFailure(obj)
            // label is set before the call so that a later resume enters the branch that reads
            // obj.value instead of calling the repository a second time.
            label = 1
            `fun` = MyIntertopViewModel.pickupRepository.getPickupOrders(this)
            // COROUTINE_SUSPENDED means the response will arrive through a later invokeSuspend, so
            // control returns to the caller now.
            if (`fun` === coroutineSingletons) {
                return coroutineSingletons
            }
        }
        val viewModel = MyIntertopViewModel
        // Only a non-failure, non-null response with non-null orders updates pickupOrders; a null
        // response or null orders leaves it as it was.
        if (`fun` !is kotlin.Result.Failure) {
            val e = `fun` as PickupOrdersResponse?
            if (e != null) {
                val orders = e.orders
                if (orders != null) {
                    viewModel.pickupOrders.update(orders)
                }
            }
        }
        // Wrapping the raw value in Result makes exceptionOrNull return an exception only when the
        // value is a Result.Failure.
        val d2 = kotlin.Result<Any?>(`fun`).exceptionOrNull()
        if (d2 != null) {
            // Every failure is cast to ApiException, so any other exception type throws
            // ClassCastException here; a null errorResponse or message leaves pickupOrdersError
            // unchanged.
            val errorResponse = (d2 as ApiException).errorResponse
            if (errorResponse != null) {
                val message = errorResponse.message
                if (message != null) {
                    viewModel.pickupOrdersError.update(message)
                }
            }
        }
        return Unit
    }
}
