/*
 * Runs enqueued runnables one after another by chaining each onto the Task of the previous one, on
 * the wrapped executor. The tail task is the shared state, and it is replaced under a lock.
 * execute bypasses the chain and runs commands directly, with no ordering relative to enqueue.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock;
    public Task<?> tail;

    public SerialExecutor(ExecutorService executorService) {
        this.lock = new Object();
        // An already completed task, so the first enqueued runnable can start at once.
        this.tail = Tasks.forResult(null);
        this.executor = executorService;
    }

    public final Task<Void> enqueue(Runnable runnable) {
        Task<Void> continueWithTask;
        // The lock makes reading and replacing tail one step, so two concurrent enqueue calls
        // never chain onto the same predecessor and run in parallel.
        synchronized (this.lock) {
            this.tail = this.tail.continueWithTask(
                    this.executor,
                    new RunnableContinuation(runnable, 10)
            );
            continueWithTask = (Task<Void>) this.tail;
        }
        return continueWithTask;
    }

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }
}
