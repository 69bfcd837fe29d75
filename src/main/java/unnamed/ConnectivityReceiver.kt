/*
 * Toasts changes in connectivity. Every check made while offline sets wasOffline and shows the
 * no-internet toast, and the first check that finds the device online after that clears the flag
 * and shows the connected toast. Checks that find the device online with no earlier offline state
 * show nothing.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import ua.callelix.intertop.R

/**
 * Monitor changes for connection.
 */
class ConnectivityReceiver : BroadcastReceiver() {
    var wasOffline = false

    override fun onReceive(context: Context, intent: Intent?) {
        checkConnectionStatus(context)
    }

    fun checkConnectionStatus(context: Context) {
        if (isOnline(context)) {
            if (wasOffline) {
                wasOffline = false
                showToast(context, context.getString(R.string.connected_message))
            }
        } else {
            wasOffline = true
            showToast(context, context.getString(R.string.no_internet))
        }
    }

    private fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = manager.activeNetworkInfo
        // A network that is still connecting already counts as online.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
