package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Single-instance executor that posts each task to the shared handler, so tasks run later and
 * never inline.
 */
public enum MainThreadExecutor implements Executor {
    INSTANCE;

    MainThreadExecutor() {
    }

    @Override
    public final void execute(@NonNull Runnable task) {
        MainThreadHolder.getInstance().handler.post(task);
    }
}
