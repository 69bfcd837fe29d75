package unnamed

import android.app.Activity
import com.google.android.gms.tasks.Task

/**
 * The in-app update client the splash checks on every resume: [fetchUpdateTask] reports the
 * [UpdateState], and [handle] resumes an update in progress from [activity], whose result comes back
 * to it under request code 8.
 */
interface AppUpdateManager {
    fun fetchUpdateTask(): Task<UpdateState>

    fun handle(state: UpdateState, activity: Activity)
}
