/*
 * Broadcast receiver that hands every received intent to its listener, ignoring the context.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class IntentForwarder(val listener: IntentSource<Any>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        listener.onIntentReceived(intent)
    }
}
