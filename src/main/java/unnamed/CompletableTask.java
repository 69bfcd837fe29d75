/*
 * Runnable base class whose run calls performWork and sends any thrown Exception to reportError,
 * which fails the optional TaskCompletionSource; with no source, the exception is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class CompletableTask implements Runnable {
    public final TaskCompletionSource completionSource;
    public abstract void performWork();

    /**
     * trySetException leaves a source that is already completed unchanged.
     */
    public void reportError(Exception e) {
        TaskCompletionSource source = this.completionSource;
        if (source != null) {
            source.trySetException(e);
        }
    }

    @Override
    public final void run() {
        try {
            performWork();
        } catch (Exception e) {
            reportError(e);
        }
    }

    public CompletableTask() {
        completionSource = null;
    }

    public CompletableTask(TaskCompletionSource tcs) {
        completionSource = tcs;
    }
}
