/*
 * Callable whose behavior is chosen by the kind given at construction. Kind 0 reports whether a
 * previous crash marker file is found, and falls back to a session check when it is not. Any other
 * kind moves a stored work item from enqueued to running. The target is cast to AppLogger or
 * TaskRecord to match the kind, so a mismatched pair throws ClassCastException inside call.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;

public final class CrashMarkerTask implements Callable {
    public final int kind;
    public final Object target;

    public CrashMarkerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CrashController crashController;
        boolean checkResult;
        switch (this.kind) {
            case 0:
                crashController = ((AppLogger) this.target).controller;
                crashController.getClass();
                CrashLogger.init();
                MarkerLocation markerLocation = crashController.location;
                String markerName = (String) markerLocation.name;
                ((FileStore) markerLocation.store).getClass();
                // The marker is deleted once found, so it is reported only once. Level 2 is
                // Log.VERBOSE.
                if (new File(((FileStore) markerLocation.store).directory, markerName).exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    ((FileStore) markerLocation.store).getClass();
                    new File(((FileStore) markerLocation.store).directory, markerName).delete();
                    return true;
                }
                String sessionId = crashController.getSessionId();
                // A null session id counts as false without calling the checker.
                if (sessionId != null) {
                    checkResult = crashController.sessionChecker.isValid(sessionId);
                } else {
                    checkResult = false;
                }
                if (checkResult) {
                    return true;
                }
                return false;
            default:
                TaskRecord taskRecord = (TaskRecord) this.target;
                WorkStore workStore = taskRecord.store;
                String workId = taskRecord.id;
                // Only an ENQUEUED item is claimed. Any other state, including one already
                // RUNNING, returns false and leaves the store untouched.
                if (workStore.getState(workId) == WorkInfoState.ENQUEUED) {
                    workStore.setState(WorkInfoState.RUNNING, workId);
                    workStore.resetPeriodCount(workId);
                    workStore.setStopReason(-256, workId);
                    return true;
                }
                return false;
        }
    }
}
