/*
 * Builds a NetworkStatus snapshot from ConnectivityManager with connected, validated, metered and
 * not-roaming flags, and passes the caller's validated argument through unchanged. A
 * SecurityException anywhere else falls back to a disconnected status.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED

/**
 * Reads the current network state from [ConnectivityManager].
 */
object NetworkStates {
    val TAG: String = LoggerFactory.tag("NetworkStateTracker")
    fun getNetworkState(manager: ConnectivityManager,validated: Boolean): NetworkStatus {
        return try {
            val networkInfo = manager.activeNetworkInfo
            val isConnected = networkInfo != null && networkInfo.isConnected
            // Validation has its own catch, so a denied capability query sets only this flag to
            // false and keeps the other readings.
            val isValidated = try {
                manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(
                    NET_CAPABILITY_VALIDATED
                ) ?: false
            } catch (securityEx: SecurityException) {
                LoggerFactory.get().debug(TAG, "Unable to validate active network", securityEx)
                false
            }
            val isMetered = manager.isActiveNetworkMetered
            val isNotRoaming = networkInfo != null && !networkInfo.isRoaming
            NetworkStatus(isConnected, isValidated,  isMetered, isNotRoaming,validated)
        } catch (securityEx: SecurityException) {
            LoggerFactory.get().debug(TAG, "Unable to get active network state", securityEx)
            // The fallback still reports not roaming, giving (false, false, false, true).
            NetworkStatus(false, false, false, true,validated)
        }
    }
}
