/*
 * Passes a platform back-invoked dispatcher and its priority to BackDispatcherBase.
 */
package unnamed

import android.window.OnBackInvokedDispatcher

class PredictiveBackDispatcher(
    dispatcher: OnBackInvokedDispatcher,
    priority: Int
) : BackDispatcherBase(dispatcher, priority)
