/*
 * Forwards activity lifecycle events to a ForegroundListener: each resume reports onForeground and
 * each pause reports onBackground, while the other callbacks do nothing. Setting trackingEnabled
 * to false silences both reports without unregistering the callbacks, and setting it back to true
 * resumes them on the next event.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(val listener: ForegroundListener) : Application.ActivityLifecycleCallbacks {
    var trackingEnabled = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing.
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing.
    }

    override fun onActivityResumed(activity: Activity) {
        if (trackingEnabled) {
            listener.onForeground()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (trackingEnabled) {
            listener.onBackground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        //do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        //do nothing
    }
}
