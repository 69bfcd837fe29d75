package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType

object AppUtils {
    /**
     * The in-app update client over Play's: the state it reports is Play's update availability
     * (2 an update is available, 3 an update the app started is in progress) and the newest
     * version code; [AppUpdateManager.handle] resumes that update, whose result comes back under
     * request code 8.
     */
    @JvmStatic
    fun createUpdateManager(context: Context): AppUpdateManager {
        val playManager = AppUpdateManagerFactory.create(context)
        return object : AppUpdateManager {
            override fun fetchUpdateTask(): Task<UpdateState> =
                playManager.appUpdateInfo.onSuccessTask { info -> Tasks.forResult(PlayUpdateState(info)) }

            override fun handle(state: UpdateState, activity: Activity) {
                val info = (state as? PlayUpdateState)?.info ?: return
                playManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 8)
            }
        }
    }

    /** The app's page in the store app, or on the store's site when no store app is installed. */
    @JvmStatic
    fun openStorePage(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    private class PlayUpdateState(val info: AppUpdateInfo) : UpdateState {
        override val status: Int
            get() = info.updateAvailability()

        override val versionCode: Int
            get() = info.availableVersionCode()
    }
}
