package unnamed

import kotlinx.coroutines.withTimeoutOrNull

internal fun <T> ih1<T?>.toFuture(type: String? = null): BridgeFuture<T> {
    val holder = ResultHolder<T>()
    val bridgeFuture = BridgeFuture(holder)
    holder.future = bridgeFuture
    // The tag starts as the owner class and is replaced by [type] once the handler is registered.
    holder.tag = CoroutineLogger::class.java
    // A registration error completes the future exceptionally instead of being thrown to the
    // caller.
    try {
        K(UpdateCallable(2, holder, this))
        holder.tag = type
    } catch (throwable: Exception) {
        bridgeFuture.setException(throwable)
    }
    return bridgeFuture
}

/**
 * This is true when a value arrives within timeoutMillis and false on timeout.
 */
internal suspend inline fun <T : Any> ih1<out T>.awaitWithDelay(timeoutMillis: Long) =
    withTimeoutOrNull(timeoutMillis) {
        awaitValue()
    } != null

/**
 * Registers a handler on this [ih1] that forwards to [onEach].
 */
fun <T : Any> ih1<out T>.subscribeOnEach(onEach: sx0<T>) {
    K(UpdateCallable(1, this, onEach))
}
