// Replaces AppUpdateManagerFactory of Play's in-app update library (com.google.android.play:app-update,
// not served by any registry here).
package com.google.android.play.core.appupdate

import android.content.Context

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = StandInAppUpdateManager(context.applicationContext)
}
