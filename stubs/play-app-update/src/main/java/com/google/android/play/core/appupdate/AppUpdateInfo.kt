// Replaces AppUpdateInfo of Play's in-app update library (called members only).
package com.google.android.play.core.appupdate

/** What Play reports about the installed version: availability (UpdateAvailability) and the newest version code. */
class AppUpdateInfo(
    private val updateAvailability: Int,
    private val availableVersionCode: Int
) {
    fun updateAvailability(): Int = updateAvailability

    fun availableVersionCode(): Int = availableVersionCode
}
