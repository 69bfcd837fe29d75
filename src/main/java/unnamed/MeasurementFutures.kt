package unnamed

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

/**
 * Java-facing futures over the measurement calls, so callers get a ListenableFuture and need no
 * coroutines.
 */
public abstract class MeasurementFutures {

    /**
     * Returns the status of the Measurement API.
     */
    public abstract fun getMeasurementApiStatusAsync(): ListenableFuture<Int>

    /**
     * Register a trigger.
     *
     * @param trigger The {@link Uri} of the trigger.
     * @return Success {@link Unit}
     */
    public abstract fun registerTriggerAsync(trigger: Uri): ListenableFuture<Unit>

    /**
     * Implements the futures on top of the suspend functions of the delegate,
     * each call running on the default dispatcher.
     */
    public class Api33Ext5JavaImpl(
        @JvmField public val delegate: ValueHandler,
    ) : MeasurementFutures() {
        override fun getMeasurementApiStatusAsync(): ListenableFuture<Int> {
            // A new scope is built for each call and is not cancelled here. Cancelling the
            // returned future cancels the async job.
            return CoroutineScope(Dispatchers.Default).async { delegate.loadSuspended() }.asListenableFuture()
        }

        public fun registerWebSourceAsync(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        public fun registerWebTriggerAsync(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        public fun submitRequestAsync(request: MeasurementRequest): ListenableFuture<Unit> {
            throw NullPointerException()
        }

        /**
         * Register a source.
         *
         * @param attributionSource The {@link Uri} pointing to the source of the attribution.
         * @param inputEvent The {@link InputEvent} registered as attributionSource.
         * @return Success {@link Unit}
         */
        public fun registerSourceAsync(
            attributionSource: Uri,
            inputEvent: InputEvent?,
        ): ListenableFuture<Unit> {
            // inputEvent may be null and is passed to the delegate unchanged.
            return CoroutineScope(Dispatchers.Default).async { delegate.handleUri(attributionSource, inputEvent) }.asListenableFuture()
        }

        override fun registerTriggerAsync(trigger: Uri): ListenableFuture<Unit> {
            // An exception from the delegate completes the future exceptionally instead of being
            // thrown to the caller.
            return CoroutineScope(Dispatchers.Default).async { delegate.resolveUri(trigger) }.asListenableFuture()
        }

        public fun registerWebSourceRequestAsync(request: WebSourceRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async { delegate.fetchAsync(request) }.asListenableFuture()
        }
    }
}
