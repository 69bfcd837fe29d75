/*
 * Handles only the deletion of a Firebase app: it logs a warning and turns off the tracker's
 * trackingEnabled flag.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;

public final class SessionsLifecycleListener implements FirebaseAppLifecycleListener {
    public final ActivityLifecycleTracker owner;

    public SessionsLifecycleListener(ActivityLifecycleTracker activityLifecycleTracker) {
        this.owner = activityLifecycleTracker;
    }

    @Override
    public final void onDeleted(String name, FirebaseOptions firebaseOptions) {
        // The deleted app's name and options are not checked, so any deletion disables tracking.
        Log.w("FirebaseSessions", "FirebaseApp instance deleted. Sessions library will stop collecting data.");
        this.owner.trackingEnabled = false;
    }
}
