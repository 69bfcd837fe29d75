// Replaces AppUpdateManager of Play's in-app update library (called members only).
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>

    fun startUpdateFlowForResult(info: AppUpdateInfo, updateType: Int, activity: Activity, requestCode: Int): Boolean
}

/**
 * Without the Play Store there is no one to ask about updates: the check fails as Play's does for
 * an app that Play did not install, and no update flow can start.
 */
internal class StandInAppUpdateManager(private val context: Context) : AppUpdateManager {
    override val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forException(InstallException(InstallErrorCode.ERROR_APP_NOT_OWNED))

    override fun startUpdateFlowForResult(info: AppUpdateInfo, updateType: Int, activity: Activity, requestCode: Int): Boolean = false
}
