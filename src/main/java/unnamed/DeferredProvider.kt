package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

/** Lazily creates one of the parts of [host], chosen by [kind]. */
class DeferredProvider(val host: HostActivity, val kind: Int) : () -> Any {

  /**
   * Kind 0 yields a registered StateEntry; any other value yields a dispatcher.
   */
  override fun invoke(): Any = when (kind) {
    0 -> {
      val entry = StateEntry()
      host.stateOwner().registry().callbacks.register(entry)
      entry
    }
    else -> {
      val dispatcher = CallbackDispatcher(ActivityTask(host, 7))
      // Below API 33 the dispatcher is returned with no lifecycle observer attached.
      if (Build.VERSION.SDK_INT >= 33) {
        // The observer has to be added on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
          Handler(Looper.getMainLooper()).post(PairTask(16, host, dispatcher))
        } else {
          host.lifecycleRegistry.addObserver(DispatcherObserver(dispatcher, host))
        }
      }
      dispatcher
    }
  }
}
